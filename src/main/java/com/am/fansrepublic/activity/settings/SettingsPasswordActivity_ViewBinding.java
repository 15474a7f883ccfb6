/*
 * Ties seven views of SettingsPasswordActivity to the activity's fields and releases them again:
 * the three text fields, their three error labels and the save button. The constructor finds each
 * view by id in a source view and assigns it to the matching field. unbind sets those fields and
 * the stored target back to null, and unbinding twice throws.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsPasswordActivity_ViewBinding implements Unbinder {
  private SettingsPasswordActivity target;

  @UiThread
  public SettingsPasswordActivity_ViewBinding(SettingsPasswordActivity target) {
    // The window's decor view is the root of the content layout, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsPasswordActivity_ViewBinding(SettingsPasswordActivity target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is missing or the view has another
    // type.
    target.passwordCurrentPassword = Utils.findRequiredViewAsType(source, R.id.password_current_password, "field 'passwordCurrentPassword'", EditText.class);
    target.passwordNewPassword = Utils.findRequiredViewAsType(source, R.id.password_new_password, "field 'passwordNewPassword'", EditText.class);
    target.passwordConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.password_confirm_new_password, "field 'passwordConfirmNewPassword'", EditText.class);
    target.password_save_btn = Utils.findRequiredViewAsType(source, R.id.password_save_btn, "field 'password_save_btn'", Button.class);
    target.passwordCurrentPasswordError = Utils.findRequiredViewAsType(source, R.id.password_current_password_error, "field 'passwordCurrentPasswordError'", TextView.class);
    target.passwordNewPasswordError = Utils.findRequiredViewAsType(source, R.id.password_new_password_error, "field 'passwordNewPasswordError'", TextView.class);
    target.passwordConfirmNewPasswordError = Utils.findRequiredViewAsType(source, R.id.password_confirm_new_password_error, "field 'passwordConfirmNewPasswordError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPasswordActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    target.passwordCurrentPassword = null;
    target.passwordNewPassword = null;
    target.passwordConfirmNewPassword = null;
    target.password_save_btn = null;
    target.passwordCurrentPasswordError = null;
    target.passwordNewPasswordError = null;
    target.passwordConfirmNewPasswordError = null;
  }
}
