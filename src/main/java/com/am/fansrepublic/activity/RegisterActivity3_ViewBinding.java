/*
 * Looks up eight views by id in a root view, stores them in RegisterActivity3's fields, and sets
 * the same eight fields back to null on unbind. The one-argument constructor searches the activity
 * window's decor view, and each lookup throws if the id is absent or the view has another type. A
 * binding can be unbound once; a second call throws because target is already null.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RegisterActivity3_ViewBinding implements Unbinder {
  private RegisterActivity3 target;

  @UiThread
  public RegisterActivity3_ViewBinding(RegisterActivity3 target) {
    // A decor-view root means the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity3_ViewBinding(RegisterActivity3 target, View source) {
    this.target = target;

    target.signUpBackArrow = Utils.findRequiredViewAsType(source, R.id.sign_up_back_arrow, "field 'signUpBackArrow'", ImageView.class);
    target.singupCountryImg = Utils.findRequiredViewAsType(source, R.id.singup_country_img, "field 'singupCountryImg'", ImageView.class);
    target.signupContryName = Utils.findRequiredViewAsType(source, R.id.signup_contry_name, "field 'signupContryName'", TextView.class);
    target.signupTeamImg = Utils.findRequiredViewAsType(source, R.id.signup_team_img, "field 'signupTeamImg'", ImageView.class);
    target.signUpTeamName = Utils.findRequiredViewAsType(source, R.id.sign_up_team_name, "field 'signUpTeamName'", TextView.class);
    // signUpBtn is the only Button here; RegisterActivity3 sets its click listener after binding.
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'signUpBtn'", Button.class);
    target.signUpCountryLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_country_layout, "field 'signUpCountryLayout'", LinearLayout.class);
    target.signUpTeamLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_team_layout, "field 'signUpTeamLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind hits the check above.
    this.target = null;

    target.signUpBackArrow = null;
    target.singupCountryImg = null;
    target.signupContryName = null;
    target.signupTeamImg = null;
    target.signUpTeamName = null;
    target.signUpBtn = null;
    target.signUpCountryLayout = null;
    target.signUpTeamLayout = null;
  }
}
