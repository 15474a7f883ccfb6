/*
 * Looks up every view a match card holder needs in one inflated row and stores each one into the
 * holder's package-visible fields. Unbind sets all of them back to null. The constructor must run
 * before the holder touches any of these fields. After unbind the fields are null and this binding
 * cannot be reused, since a second unbind throws.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MatchesAdapter.ViewHolder target;

  @UiThread
  public MatchesAdapter$ViewHolder_ViewBinding(MatchesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing from the row or the view has a
    // different type. A layout edit that drops or retypes one of these views therefore breaks here
    // rather than later in onBindViewHolder.
    target.team_one_cheer_icon = Utils.findRequiredViewAsType(source, R.id.match_cheer_team_one_icon, "field 'team_one_cheer_icon'", ImageView.class);
    target.team_two_cheer_icon = Utils.findRequiredViewAsType(source, R.id.match_cheer_team_two_icon, "field 'team_two_cheer_icon'", ImageView.class);
    target.matchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.match_relative_layout, "field 'matchRelativeLayout'", RelativeLayout.class);
    // The two cheer bars are kept as plain View, so any view type works for them; the adapter only
    // changes their background tint.
    target.matchCheerTeamOneBar = Utils.findRequiredView(source, R.id.match_cheer_team_one_bar, "field 'matchCheerTeamOneBar'");
    target.matchCheerTeamTwoBar = Utils.findRequiredView(source, R.id.match_cheer_team_two_bar, "field 'matchCheerTeamTwoBar'");
    target.matchTimeOut = Utils.findRequiredViewAsType(source, R.id.match_time_out, "field 'matchTimeOut'", TextView.class);
    target.matchTeamOneName = Utils.findRequiredViewAsType(source, R.id.match_team_one_name, "field 'matchTeamOneName'", TextView.class);
    target.matchTeamOneIcon = Utils.findRequiredViewAsType(source, R.id.match_team_one_icon, "field 'matchTeamOneIcon'", ImageView.class);
    target.matchResult = Utils.findRequiredViewAsType(source, R.id.match_result, "field 'matchResult'", TextView.class);
    target.matchTeamTwoIcon = Utils.findRequiredViewAsType(source, R.id.match_team_two_icon, "field 'matchTeamTwoIcon'", ImageView.class);
    target.relatvie = Utils.findRequiredViewAsType(source, R.id.relatvie, "field 'relatvie'", RelativeLayout.class);
    target.matchTeamTwoName = Utils.findRequiredViewAsType(source, R.id.match_team_two_name, "field 'matchTeamTwoName'", TextView.class);
    target.teamOneCheersCount = Utils.findRequiredViewAsType(source, R.id.team_one_cheers_count, "field 'teamOneCheersCount'", TextView.class);
    target.teamTwoCheersCount = Utils.findRequiredViewAsType(source, R.id.team_two_cheers_count, "field 'teamTwoCheersCount'", TextView.class);
    target.matchActionVideo = Utils.findRequiredViewAsType(source, R.id.match_action_video, "field 'matchActionVideo'", ImageView.class);
    target.matchActionComments = Utils.findRequiredViewAsType(source, R.id.match_action_comments, "field 'matchActionComments'", ImageView.class);
    target.matchActionField = Utils.findRequiredViewAsType(source, R.id.match_action_field, "field 'matchActionField'", ImageView.class);
    target.matchActionsLayout = Utils.findRequiredViewAsType(source, R.id.match_actions_layout, "field 'matchActionsLayout'", LinearLayout.class);
    target.matchCard = Utils.findRequiredViewAsType(source, R.id.match_card, "field 'matchCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesAdapter.ViewHolder target = this.target;
    // Reading the field into a local before nulling it lets the lines below clear the views, while
    // any further unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference lets the holder drop its views. Every field set in the constructor
    // is cleared here, so a field added above needs a matching line below.
    target.team_one_cheer_icon = null;
    target.team_two_cheer_icon = null;
    target.matchRelativeLayout = null;
    target.matchCheerTeamOneBar = null;
    target.matchCheerTeamTwoBar = null;
    target.matchTimeOut = null;
    target.matchTeamOneName = null;
    target.matchTeamOneIcon = null;
    target.matchResult = null;
    target.matchTeamTwoIcon = null;
    target.relatvie = null;
    target.matchTeamTwoName = null;
    target.teamOneCheersCount = null;
    target.teamTwoCheersCount = null;
    target.matchActionVideo = null;
    target.matchActionComments = null;
    target.matchActionField = null;
    target.matchActionsLayout = null;
    target.matchCard = null;
  }
}
