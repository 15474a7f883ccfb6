/*
 * Assigns the activity's three TextView fields from the layout by id, and clears them again in
 * unbind. ButterKnife.bind in the activity looks up and runs this class.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsMyFootballActivity_ViewBinding implements Unbinder {
  private SettingsMyFootballActivity target;

  @UiThread
  public SettingsMyFootballActivity_ViewBinding(SettingsMyFootballActivity target) {
    // Searches for the views under the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsMyFootballActivity_ViewBinding(SettingsMyFootballActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has a different type; the quoted field name goes
    // into that error.
    target.signUpChooseNatTeamSpinner = Utils.findRequiredViewAsType(source, R.id.sign_up_choose_team_spinner, "field 'signUpChooseNatTeamSpinner'", TextView.class);
    target.signUpFootballClubSpinner = Utils.findRequiredViewAsType(source, R.id.sign_up_football_club_spinner, "field 'signUpFootballClubSpinner'", TextView.class);
    target.football_save = Utils.findRequiredViewAsType(source, R.id.football_save, "field 'football_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsMyFootballActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpChooseNatTeamSpinner = null;
    target.signUpFootballClubSpinner = null;
    target.football_save = null;
  }
}
