/*
 * Connects the views of a MatchesFragment layout to the fragment's fields and routes clicks on the
 * favourite button to onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind undoes this by nulling the same fields and removing the
 * click listener. The fragment reference lives only from construction until unbind, and a second
 * unbind throws.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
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

public class MatchesFragment_ViewBinding implements Unbinder {
  private MatchesFragment target;

  /**
   * Keeps the favourite button view so that unbind can still remove its click listener after the
   * fragment's field is cleared.
   */
  private View view2131361868;

  @UiThread
  public MatchesFragment_ViewBinding(final MatchesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.competitionLogo = Utils.findRequiredViewAsType(source, R.id.champion_logo, "field 'competitionLogo'", ImageView.class);
    target.competitionCountryTxt = Utils.findRequiredViewAsType(source, R.id.champion_country_name, "field 'competitionCountryTxt'", TextView.class);
    target.competitionNameTxt = Utils.findRequiredViewAsType(source, R.id.champion_name, "field 'competitionNameTxt'", TextView.class);
    target.stageTitleTxt = Utils.findRequiredViewAsType(source, R.id.champion_group_stage, "field 'stageTitleTxt'", TextView.class);
    target.matchesRv = Utils.findRequiredViewAsType(source, R.id.matches_rv, "field 'matchesRv'", RecyclerView.class);
    target.stageLayout = Utils.findRequiredViewAsType(source, R.id.match_group_stage_layout, "field 'stageLayout'", LinearLayout.class);
    // The button is fetched first as a plain View because it serves both as a field and as the
    // click target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.champion_fav_bnt, "field 'competitionFavBtn' and method 'onViewClicked'");
    target.competitionFavBtn = Utils.castView(view, R.id.champion_fav_bnt, "field 'competitionFavBtn'", ImageView.class);
    view2131361868 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is an ImageView before it reaches onViewClicked.
        target.onViewClicked(Utils.castParam(clicked, "doClick", 0, "onViewClicked", 0, ImageView.class));
      }
    });
    target.competitionInfoLayout = Utils.findRequiredViewAsType(source, R.id.compeitionInfoLayout, "field 'competitionInfoLayout'", RelativeLayout.class);
    target.onScrollHeaderTxt = Utils.findRequiredViewAsType(source, R.id.onScrollHeader, "field 'onScrollHeaderTxt'", TextView.class);
    target.searchMatchFab = Utils.findRequiredViewAsType(source, R.id.search_match_fab, "field 'searchMatchFab'", FloatingActionButton.class);
    target.emptyDataLayout = Utils.findRequiredViewAsType(source, R.id.emptyDataLayout, "field 'emptyDataLayout'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesFragment target = this.target;
    // Clearing target first makes a second unbind fail loudly instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionLogo = null;
    target.competitionCountryTxt = null;
    target.competitionNameTxt = null;
    target.stageTitleTxt = null;
    target.matchesRv = null;
    target.stageLayout = null;
    target.competitionFavBtn = null;
    target.competitionInfoLayout = null;
    target.onScrollHeaderTxt = null;
    target.searchMatchFab = null;
    target.emptyDataLayout = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
