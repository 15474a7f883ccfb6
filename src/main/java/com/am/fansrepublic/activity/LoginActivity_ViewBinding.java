/*
 * Looks up the seven login views by id and stores them in LoginActivity's package-visible fields,
 * then clears them again on unbind. The one-argument constructor searches the window's decor view;
 * findRequiredViewAsType throws with the quoted field name when an id is missing or its view has
 * another type.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view holds the whole content set by setContentView, so this form only works after
    // that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'loginEmail'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.loginFacebookBtn = Utils.findRequiredViewAsType(source, R.id.login_facebook_btn, "field 'loginFacebookBtn'", Button.class);
    target.loginGoogleBtn = Utils.findRequiredViewAsType(source, R.id.login_google_btn, "field 'loginGoogleBtn'", Button.class);
    target.loginTwitterBtn = Utils.findRequiredViewAsType(source, R.id.login_twitter_btn, "field 'loginTwitterBtn'", Button.class);
    target.loginRegisterBtn = Utils.findRequiredViewAsType(source, R.id.login_register_btn, "field 'loginRegisterBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice; after
    // unbind the activity's view fields are null.
    this.target = null;

    target.loginEmail = null;
    target.loginPassword = null;
    target.loginBtn = null;
    target.loginFacebookBtn = null;
    target.loginGoogleBtn = null;
    target.loginTwitterBtn = null;
    target.loginRegisterBtn = null;
  }
}
