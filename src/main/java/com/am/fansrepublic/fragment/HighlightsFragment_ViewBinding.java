/*
 * Connects HighlightsFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the matching fragment field, and routes clicks on the favourite button to
 * onViewClicked. unbind undoes this by nulling those fields and removing the click listener, and
 * it may run only once.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class HighlightsFragment_ViewBinding implements Unbinder {
  private HighlightsFragment target;

  private View favButtonView;

  /**
   * Each lookup fails when the id is missing from the layout or the view has another type, so the
   * layout must hold all of them.
   */
  @UiThread
  public HighlightsFragment_ViewBinding(final HighlightsFragment target, View source) {
    this.target = target;

    View view;
    target.matchesRv = Utils.findRequiredViewAsType(source, R.id.matches_rv, "field 'matchesRv'", RecyclerView.class);
    target.championLogo = Utils.findRequiredViewAsType(source, R.id.champion_logo, "field 'championLogo'", ImageView.class);
    target.championCountryName = Utils.findRequiredViewAsType(source, R.id.champion_country_name, "field 'championCountryName'", TextView.class);
    target.championName = Utils.findRequiredViewAsType(source, R.id.champion_name, "field 'championName'", TextView.class);
    target.stagesLayout = Utils.findRequiredViewAsType(source, R.id.match_group_stage_layout, "field 'stagesLayout'", LinearLayout.class);
    target.headersLayout = Utils.findRequiredViewAsType(source, R.id.headersLayout, "field 'headersLayout'", LinearLayout.class);
    target.no_data_avilable = Utils.findRequiredViewAsType(source, R.id.no_data_avilable, "field 'no_data_avilable'", TextView.class);
    target.contatinaer = Utils.findRequiredViewAsType(source, R.id.contatinaer, "field 'contatinaer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The button is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.champion_fav_bnt, "method 'onViewClicked'");
    favButtonView = view;
    // The debouncing listener drops a click that follows another too quickly. The clicked view is
    // cast to ImageView before it is passed on.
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
    HighlightsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchesRv = null;
    target.championLogo = null;
    target.championCountryName = null;
    target.championName = null;
    target.stagesLayout = null;
    target.headersLayout = null;
    target.no_data_avilable = null;
    target.contatinaer = null;
    target.progressBar = null;

    favButtonView.setOnClickListener(null);
    favButtonView = null;
  }
}
