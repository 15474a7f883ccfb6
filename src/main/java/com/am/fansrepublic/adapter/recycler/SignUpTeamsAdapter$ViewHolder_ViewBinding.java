/*
 * Connects the logo and name views of a SignUpTeamsAdapter.ViewHolder and later clears them. The
 * constructor finds both views by id in the row and throws if either is absent or has another
 * type. unbind nulls the fields and the held target, so calling it twice throws
 * IllegalStateException.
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

public class SignUpTeamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignUpTeamsAdapter.ViewHolder target;

  @UiThread
  public SignUpTeamsAdapter$ViewHolder_ViewBinding(SignUpTeamsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.signUpClubLogo = Utils.findRequiredViewAsType(source, R.id.sign_up_club_logo, "field 'signUpClubLogo'", ImageView.class);
    target.signUpClubName = Utils.findRequiredViewAsType(source, R.id.sign_up_club_name, "field 'signUpClubName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpTeamsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpClubLogo = null;
    target.signUpClubName = null;
  }
}
