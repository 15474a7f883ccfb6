/*
 * Attaches the five views of a match row to a RecentMatchesPlayingNowAdapter.ItemHolder and
 * releases them again. The constructor finds each view by id and stores it; statusTV comes from
 * the view with id recent_matches_green_txt. unbind clears its held reference before nulling the
 * fields, so a second call finds it null and throws IllegalStateException.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RecentMatchesPlayingNowAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecentMatchesPlayingNowAdapter.ItemHolder target;

  @UiThread
  public RecentMatchesPlayingNowAdapter$ItemHolder_ViewBinding(
      RecentMatchesPlayingNowAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view has
    // another type.
    target.matchTeamOneName = Utils.findRequiredViewAsType(source, R.id.match_team_one_name, "field 'matchTeamOneName'", TextView.class);
    target.matchResult = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResult'", TextView.class);
    target.matchTeamTwoName = Utils.findRequiredViewAsType(source, R.id.match_team_two_name, "field 'matchTeamTwoName'", TextView.class);
    target.recentMatchLayout = Utils.findRequiredViewAsType(source, R.id.recent_match_layout, "field 'recentMatchLayout'", LinearLayout.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.recent_matches_green_txt, "field 'statusTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMatchesPlayingNowAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTeamOneName = null;
    target.matchResult = null;
    target.matchTeamTwoName = null;
    target.recentMatchLayout = null;
    target.statusTV = null;
  }
}
