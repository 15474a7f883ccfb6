/*
 * Looks up eleven views by id in a root view and writes them into the matching fields of a
 * RegisterActivity2, then sets those same fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so it must run after the layout is set.
 * Each lookup throws if the id is missing or the view has another type. A binding can be unbound
 * only once: a second call finds target null and throws.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RegisterActivity2_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the same activity's fields can be cleared; null afterwards marks the
   * binding as spent.
   */
  private RegisterActivity2 target;

  @UiThread
  public RegisterActivity2_ViewBinding(RegisterActivity2 target) {
    // Uses the decor view as the search root, so every id below must be somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity2_ViewBinding(RegisterActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error; the two spinner fields are bound as plain
    // TextView.
    target.signUpChooseTeamSpinner = Utils.findRequiredViewAsType(source, R.id.sign_up_choose_team_spinner, "field 'signUpChooseTeamSpinner'", TextView.class);
    target.signUpFootballClubSpinner = Utils.findRequiredViewAsType(source, R.id.sign_up_football_club_spinner, "field 'signUpFootballClubSpinner'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chosenTeamName = Utils.findRequiredViewAsType(source, R.id.chosen_team_name, "field 'chosenTeamName'", TextView.class);
    target.signUpTeamsChosenTeamLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_teams_chosen_team_layout, "field 'signUpTeamsChosenTeamLayout'", LinearLayout.class);
    target.signUpTeamsLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_teams_layout, "field 'signUpTeamsLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sign_up_teams_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.chooses_team_img, "field 'teamImg'", ImageView.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recyclerLabel, "field 'recyclerLabel'", TextView.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_skip_btn, "field 'skipBtn'", TextView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_signUp_Btn, "field 'startBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity2 target = this.target;
    // Guards against a second unbind, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity.
    this.target = null;

    target.signUpChooseTeamSpinner = null;
    target.signUpFootballClubSpinner = null;
    target.toolbar = null;
    target.chosenTeamName = null;
    target.signUpTeamsChosenTeamLayout = null;
    target.signUpTeamsLayout = null;
    target.recyclerView = null;
    target.teamImg = null;
    target.recyclerLabel = null;
    target.skipBtn = null;
    target.startBtn = null;
  }
}
