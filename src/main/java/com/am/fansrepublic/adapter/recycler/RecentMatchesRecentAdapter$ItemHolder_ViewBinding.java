/*
 * Attaches the five views of a match row to a RecentMatchesRecentAdapter.ItemHolder, finding each
 * by id in the inflated row, and nulls them all on unbind. unbind clears its held reference first,
 * so a second call finds it null and throws IllegalStateException.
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

public class RecentMatchesRecentAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecentMatchesRecentAdapter.ItemHolder target;

  @UiThread
  public RecentMatchesRecentAdapter$ItemHolder_ViewBinding(RecentMatchesRecentAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field's name in the
    // message. Renamed ids or changed view classes in the row layout must be matched here.
    target.matchTeamOneName = Utils.findRequiredViewAsType(source, R.id.match_team_one_name, "field 'matchTeamOneName'", TextView.class);
    target.matchResult = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResult'", TextView.class);
    target.matchTeamTwoName = Utils.findRequiredViewAsType(source, R.id.match_team_two_name, "field 'matchTeamTwoName'", TextView.class);
    target.recentMatchLayout = Utils.findRequiredViewAsType(source, R.id.recent_match_layout, "field 'recentMatchLayout'", LinearLayout.class);
    target.recentMatchesGreenTxt = Utils.findRequiredViewAsType(source, R.id.recent_matches_green_txt, "field 'recentMatchesGreenTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMatchesRecentAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchTeamOneName = null;
    target.matchResult = null;
    target.matchTeamTwoName = null;
    target.recentMatchLayout = null;
    target.recentMatchesGreenTxt = null;
  }
}
