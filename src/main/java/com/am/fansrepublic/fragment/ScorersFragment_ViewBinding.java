/*
 * Connects ScorersFragment's annotated fields to views found by id in the inflated layout, failing
 * if a view is missing or has the wrong type. It also routes debounced clicks on the favourite
 * button to onViewClicked. unbind reverses all of this and can run only once.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class ScorersFragment_ViewBinding implements Unbinder {
  private ScorersFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View championFavBntView;

  @UiThread
  public ScorersFragment_ViewBinding(final ScorersFragment target, View source) {
    this.target = target;

    View view;
    target.scorersRV = Utils.findRequiredViewAsType(source, R.id.scorers_rv, "field 'scorersRV'", RecyclerView.class);
    target.championLogo = Utils.findRequiredViewAsType(source, R.id.champion_logo, "field 'championLogo'", ImageView.class);
    target.championCountryName = Utils.findRequiredViewAsType(source, R.id.champion_country_name, "field 'championCountryName'", TextView.class);
    target.championName = Utils.findRequiredViewAsType(source, R.id.champion_name, "field 'championName'", TextView.class);
    target.no_data_avilable = Utils.findRequiredViewAsType(source, R.id.no_data_avilable, "field 'no_data_avilable'", TextView.class);
    target.stagesLayout = Utils.findRequiredViewAsType(source, R.id.match_group_stage_layout, "field 'stagesLayout'", LinearLayout.class);
    target.headersLayout = Utils.findRequiredViewAsType(source, R.id.headersLayout, "field 'headersLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The favourite button is looked up once and stored so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.champion_fav_bnt, "method 'onViewClicked'");
    championFavBntView = view;
    // The debouncing listener drops rapid repeat clicks, and the clicked view is cast to ImageView
    // to match onViewClicked's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorersFragment target = this.target;
    // A second unbind throws because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scorersRV = null;
    target.championLogo = null;
    target.championCountryName = null;
    target.championName = null;
    target.no_data_avilable = null;
    target.stagesLayout = null;
    target.headersLayout = null;
    target.progressBar = null;

    // Removing the listener stops clicks from reaching a fragment whose views are gone.
    championFavBntView.setOnClickListener(null);
    championFavBntView = null;
  }
}
