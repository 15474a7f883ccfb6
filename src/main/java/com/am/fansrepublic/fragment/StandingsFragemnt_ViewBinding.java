/*
 * Binds StandingsFragemnt's annotated fields to views in its inflated layout and connects the
 * favourite button to onViewClicked. The constructor looks up each id in the given root, assigns
 * the fragment's fields and sets a debouncing click listener that casts the clicked view to
 * ImageView. unbind nulls the same fields, detaches that listener and marks the binding as
 * cleared, so a second unbind throws.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class StandingsFragemnt_ViewBinding implements Unbinder {
  private StandingsFragemnt target;

  /**
   * Keeps the favourite button so that unbind can remove its click listener.
   */
  private View view2131361868;

  @UiThread
  public StandingsFragemnt_ViewBinding(final StandingsFragemnt target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.standingsRv = Utils.findRequiredViewAsType(source, R.id.tables_rv, "field 'standingsRv'", RecyclerView.class);
    target.championLogo = Utils.findRequiredViewAsType(source, R.id.champion_logo, "field 'championLogo'", ImageView.class);
    target.championCountryName = Utils.findRequiredViewAsType(source, R.id.champion_country_name, "field 'championCountryName'", TextView.class);
    target.championName = Utils.findRequiredViewAsType(source, R.id.champion_name, "field 'championName'", TextView.class);
    target.tableHeader = Utils.findRequiredViewAsType(source, R.id.tables_table_header, "field 'tableHeader'", RelativeLayout.class);
    target.stagesLayout = Utils.findRequiredViewAsType(source, R.id.match_group_stage_layout, "field 'stagesLayout'", LinearLayout.class);
    target.stageTxt = Utils.findRequiredViewAsType(source, R.id.champion_group_stage, "field 'stageTxt'", TextView.class);
    target.emptyDataLayout = Utils.findRequiredViewAsType(source, R.id.emptyDataLayout, "field 'emptyDataLayout'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.champion_fav_bnt, "method 'onViewClicked'");
    view2131361868 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one favourite toggle.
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
    StandingsFragemnt target = this.target;
    // A second unbind throws instead of silently passing over fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standingsRv = null;
    target.championLogo = null;
    target.championCountryName = null;
    target.championName = null;
    target.tableHeader = null;
    target.stagesLayout = null;
    target.stageTxt = null;
    target.emptyDataLayout = null;
    target.progressBar = null;

    // Detaching the listener stops later clicks from reaching a fragment whose bound fields are
    // null.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
