/*
 * Wires a MatchDetailsAdapter.MViewHolder to the five views of an event row: the minute, and an
 * icon and a player name for each side. Each lookup throws an exception naming the field when its
 * id is missing or holds another view type. unbind drops the holder reference before nulling the
 * five fields, so a second call throws IllegalStateException.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchDetailsAdapter$MViewHolder_ViewBinding implements Unbinder {
  private MatchDetailsAdapter.MViewHolder target;

  @UiThread
  public MatchDetailsAdapter$MViewHolder_ViewBinding(MatchDetailsAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.matchdetailsTeamOnePlayerName = Utils.findRequiredViewAsType(source, R.id.matchdetails_team_one_player_name, "field 'matchdetailsTeamOnePlayerName'", TextView.class);
    target.matchdetailsTeamOneIcon = Utils.findRequiredViewAsType(source, R.id.matchdetails_team_one_icon, "field 'matchdetailsTeamOneIcon'", ImageView.class);
    target.matchdetailsTime = Utils.findRequiredViewAsType(source, R.id.matchdetails_time, "field 'matchdetailsTime'", TextView.class);
    target.matchdetailsTeamTwoIcon = Utils.findRequiredViewAsType(source, R.id.matchdetails_team_two_icon, "field 'matchdetailsTeamTwoIcon'", ImageView.class);
    target.matchdetailsTeamTwoPlayerName = Utils.findRequiredViewAsType(source, R.id.matchdetails_team_two_player_name, "field 'matchdetailsTeamTwoPlayerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the field be cleared while the holder's views can still be
    // reached for nulling.
    MatchDetailsAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchdetailsTeamOnePlayerName = null;
    target.matchdetailsTeamOneIcon = null;
    target.matchdetailsTime = null;
    target.matchdetailsTeamTwoIcon = null;
    target.matchdetailsTeamTwoPlayerName = null;
  }
}
