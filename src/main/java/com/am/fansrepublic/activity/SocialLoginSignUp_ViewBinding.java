/*
 * Binds the eight annotated view fields of SocialLoginSignUp by id and clears them again. The
 * constructor looks up each id under a source view and assigns it with a checked cast; a required
 * view that is missing or of the wrong type fails at bind time. unbind nulls the same fields and
 * may be called only once per binding.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SocialLoginSignUp_ViewBinding implements Unbinder {
  private SocialLoginSignUp target;

  @UiThread
  public SocialLoginSignUp_ViewBinding(SocialLoginSignUp target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialLoginSignUp_ViewBinding(SocialLoginSignUp target, View source) {
    this.target = target;

    target.userNameTextInput = Utils.findRequiredViewAsType(source, R.id.userNameTextInput, "field 'userNameTextInput'", TextInputLayout.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.emailTextInput = Utils.findRequiredViewAsType(source, R.id.emailTextInput, "field 'emailTextInput'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    target.userNameVerifiedImage = Utils.findRequiredViewAsType(source, R.id.userNameVerifiedImage, "field 'userNameVerifiedImage'", ImageView.class);
    target.emailVerifiedImage = Utils.findRequiredViewAsType(source, R.id.emailVerifiedImage, "field 'emailVerifiedImage'", ImageView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialLoginSignUp target = this.target;
    // A second unbind throws, because the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer holds the
    // activity.
    this.target = null;

    target.userNameTextInput = null;
    target.userNameEditText = null;
    target.emailTextInput = null;
    target.emailEditText = null;
    target.continueButton = null;
    target.userNameVerifiedImage = null;
    target.emailVerifiedImage = null;
    target.emailLayout = null;
  }
}
