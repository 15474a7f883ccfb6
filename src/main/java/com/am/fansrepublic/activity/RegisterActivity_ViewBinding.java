/*
 * Looks up fourteen views by id in a root view, assigns them to RegisterActivity's fields, and
 * sets those fourteen fields back to null in unbind. Each of the four EditText inputs has a
 * TextView error label and an ImageView verified marker, and a back arrow and a country TextView
 * complete the set. Each lookup throws if its id is missing or its view has another type, so the
 * layout must contain all fourteen. unbind works once per binding; once target is cleared, a
 * second call throws.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view, so this constructor must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.signUpName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'signUpName'", EditText.class);
    target.signUpUserUsername = Utils.findRequiredViewAsType(source, R.id.sign_up_user_username, "field 'signUpUserUsername'", EditText.class);
    target.signUpUserEmail = Utils.findRequiredViewAsType(source, R.id.sign_up_user_email, "field 'signUpUserEmail'", EditText.class);
    target.signUpUserPassword = Utils.findRequiredViewAsType(source, R.id.sign_up_user_password, "field 'signUpUserPassword'", EditText.class);
    // The error labels and the verified images follow the same order as the inputs: name,
    // username, email, password.
    target.signUpNameError = Utils.findRequiredViewAsType(source, R.id.sign_up_name_error, "field 'signUpNameError'", TextView.class);
    target.signUpUserUsernameError = Utils.findRequiredViewAsType(source, R.id.sign_up_user_username_error, "field 'signUpUserUsernameError'", TextView.class);
    target.signUpUserEmailError = Utils.findRequiredViewAsType(source, R.id.sign_up_user_email_error, "field 'signUpUserEmailError'", TextView.class);
    target.signUpUserPasswordError = Utils.findRequiredViewAsType(source, R.id.sign_up_user_password_error, "field 'signUpUserPasswordError'", TextView.class);
    target.signUpNameVerifiedImg = Utils.findRequiredViewAsType(source, R.id.sign_up_name_verified_img, "field 'signUpNameVerifiedImg'", ImageView.class);
    target.signUpUsernameVerifiedImg = Utils.findRequiredViewAsType(source, R.id.sign_up_username_verified_img, "field 'signUpUsernameVerifiedImg'", ImageView.class);
    target.signUpEmailVerifiedImg = Utils.findRequiredViewAsType(source, R.id.sign_up_email_verified_img, "field 'signUpEmailVerifiedImg'", ImageView.class);
    target.signUpPasswordVerifiedImg = Utils.findRequiredViewAsType(source, R.id.sign_up_password_verified_img, "field 'signUpPasswordVerifiedImg'", ImageView.class);
    target.signUpBackArrow = Utils.findRequiredViewAsType(source, R.id.sign_up_back_arrow, "field 'signUpBackArrow'", ImageView.class);
    // countryTextView is bound as a TextView to sign_up_user_country, unlike the EditText inputs
    // above.
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_user_country, "field 'countryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a repeated call rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field bound in the constructor, countryTextView included, so the activity holds
    // no views after unbind.
    target.signUpName = null;
    target.signUpUserUsername = null;
    target.signUpUserEmail = null;
    target.signUpUserPassword = null;
    target.signUpNameError = null;
    target.signUpUserUsernameError = null;
    target.signUpUserEmailError = null;
    target.signUpUserPasswordError = null;
    target.signUpNameVerifiedImg = null;
    target.signUpUsernameVerifiedImg = null;
    target.signUpEmailVerifiedImg = null;
    target.signUpPasswordVerifiedImg = null;
    target.signUpBackArrow = null;
    target.countryTextView = null;
  }
}
