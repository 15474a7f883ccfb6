/*
 * Connects a MatchDetailsActivity layout's views to the activity's fields and clears them again in
 * unbind. No listeners are attached; the constructor only assigns fields. Utils throws if any id
 * is missing from the source view or a view does not match the requested type. unbind may run
 * once; the target field being null marks that the bindings are cleared.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is what makes a repeated unbind
   * throw.
   */
  private MatchDetailsActivity target;

  @UiThread
  public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailsActivity_ViewBinding(MatchDetailsActivity target, View source) {
    this.target = target;

    target.match_cheer_team_one_icon = Utils.findRequiredViewAsType(source, R.id.match_cheer_team_one_icon, "field 'match_cheer_team_one_icon'", ImageView.class);
    // Both cheer bars are fetched with findRequiredView and no cast. Any kind of View with this id
    // is accepted; only its presence is checked.
    target.matchCheerTeamOneBar = Utils.findRequiredView(source, R.id.match_cheer_team_one_bar, "field 'matchCheerTeamOneBar'");
    target.matchCheerTeamTwoBar = Utils.findRequiredView(source, R.id.match_cheer_team_two_bar, "field 'matchCheerTeamTwoBar'");
    target.match_cheer_team_two_icon = Utils.findRequiredViewAsType(source, R.id.match_cheer_team_two_icon, "field 'match_cheer_team_two_icon'", ImageView.class);
    target.teamOneCheersCount = Utils.findRequiredViewAsType(source, R.id.team_one_cheers_count, "field 'teamOneCheersCount'", TextView.class);
    target.teamTwoCheersCount = Utils.findRequiredViewAsType(source, R.id.team_two_cheers_count, "field 'teamTwoCheersCount'", TextView.class);
    // barLayout must be a LinearLayout, while the two bars inside it may be any View.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.cheer_bar_layout, "field 'barLayout'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'mPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.htab_toolbar, "field 'toolbar'", Toolbar.class);
    target.matchDetailsMatchDateTxt = Utils.findRequiredViewAsType(source, R.id.match_details_match_date_txt, "field 'matchDetailsMatchDateTxt'", TextView.class);
    target.matchDetailsMatchResultTxt = Utils.findRequiredViewAsType(source, R.id.match_details_match_result_txt, "field 'matchDetailsMatchResultTxt'", TextView.class);
    target.matchDetailsMatchAggTxt = Utils.findRequiredViewAsType(source, R.id.match_details_match_agg_txt, "field 'matchDetailsMatchAggTxt'", TextView.class);
    target.matchDetailsPenResultTxt = Utils.findRequiredViewAsType(source, R.id.match_details_pen_txt, "field 'matchDetailsPenResultTxt'", TextView.class);
    target.matchDetailsTeamOneName = Utils.findRequiredViewAsType(source, R.id.match_details_team_one_name, "field 'matchDetailsTeamOneName'", TextView.class);
    target.matchDetailsTeamOneIcon = Utils.findRequiredViewAsType(source, R.id.match_details_team_one_icon, "field 'matchDetailsTeamOneIcon'", ImageView.class);
    target.matchDetailsTeamTwoName = Utils.findRequiredViewAsType(source, R.id.match_details_team_two_name, "field 'matchDetailsTeamTwoName'", TextView.class);
    target.matchDetailsTeamTwoIcon = Utils.findRequiredViewAsType(source, R.id.match_details_team_two_icon, "field 'matchDetailsTeamTwoIcon'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.htab_tabs, "field 'tabLayout'", TabLayout.class);
    // Typed as ViewGroup, so any container layout with this id passes the cast.
    target.matchDetailsHeader = Utils.findRequiredViewAsType(source, R.id.match_details_header, "field 'matchDetailsHeader'", ViewGroup.class);
    // Last lookup; if any earlier one failed, the constructor has already thrown and this field
    // stays unset.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailsActivity target = this.target;
    // Rejects a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; no listeners were attached, so nothing else needs detaching.
    target.match_cheer_team_one_icon = null;
    target.matchCheerTeamOneBar = null;
    target.matchCheerTeamTwoBar = null;
    target.match_cheer_team_two_icon = null;
    target.teamOneCheersCount = null;
    target.teamTwoCheersCount = null;
    target.barLayout = null;
    target.mPager = null;
    target.toolbar = null;
    target.matchDetailsMatchDateTxt = null;
    target.matchDetailsMatchResultTxt = null;
    target.matchDetailsMatchAggTxt = null;
    target.matchDetailsPenResultTxt = null;
    target.matchDetailsTeamOneName = null;
    target.matchDetailsTeamOneIcon = null;
    target.matchDetailsTeamTwoName = null;
    target.matchDetailsTeamTwoIcon = null;
    target.tabLayout = null;
    target.matchDetailsHeader = null;
    target.swipeRefreshLayout = null;
  }
}
