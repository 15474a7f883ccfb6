/*
 * Wires the five row views of a ScorersAdapter.ViewHolder to its fields and later releases them.
 * The constructor looks up each view by id in the inflated row and stores it on the holder. unbind
 * drops the holder reference and all five fields, so it must come after construction and may run
 * only once per binding.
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

public class ScorersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, which is how a second call is
   * detected.
   */
  private ScorersAdapter.ViewHolder target;

  @UiThread
  public ScorersAdapter$ViewHolder_ViewBinding(ScorersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // error names the field.
    target.scorersHeaderPlayerNumber = Utils.findRequiredViewAsType(source, R.id.scorers_header_player_number, "field 'scorersHeaderPlayerNumber'", TextView.class);
    target.scorersHeaderPlayerName = Utils.findRequiredViewAsType(source, R.id.scorers_header_player_name, "field 'scorersHeaderPlayerName'", TextView.class);
    target.scorersHeaderPlayerTeamLogo = Utils.findRequiredViewAsType(source, R.id.scorers_header_player_team_logo, "field 'scorersHeaderPlayerTeamLogo'", ImageView.class);
    target.scorersHeaderPlayerTeam = Utils.findRequiredViewAsType(source, R.id.scorers_header_player_team, "field 'scorersHeaderPlayerTeam'", TextView.class);
    target.scorersHeaderPlayerGoals = Utils.findRequiredViewAsType(source, R.id.scorers_header_player_goals, "field 'scorersHeaderPlayerGoals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorersAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scorersHeaderPlayerNumber = null;
    target.scorersHeaderPlayerName = null;
    target.scorersHeaderPlayerTeamLogo = null;
    target.scorersHeaderPlayerTeam = null;
    target.scorersHeaderPlayerGoals = null;
  }
}
