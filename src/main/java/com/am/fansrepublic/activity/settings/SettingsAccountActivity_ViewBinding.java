/*
 * Looks up the account settings screen's views by id and assigns them to its bound fields, and
 * unbind clears them again. The one-argument constructor searches the activity's whole window and
 * is reached from ButterKnife.bind(this) in onCreate.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsAccountActivity_ViewBinding implements Unbinder {
    private SettingsAccountActivity target;

    @UiThread
    public SettingsAccountActivity_ViewBinding(SettingsAccountActivity target) {
        // The decor view is the window's root, so any view in the activity's layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsAccountActivity_ViewBinding(SettingsAccountActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so the layout must hold all seven views.
        target.settingsUsernameTxt = Utils.findRequiredViewAsType(source, R.id.settings_username_txt, "field 'settingsUsernameTxt'", EditText.class);
        target.settingsEmailTxt = Utils.findRequiredViewAsType(source, R.id.settings_email_txt, "field 'settingsEmailTxt'", EditText.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", ViewGroup.class);
        target.settingsTimezoneTxt = Utils.findRequiredViewAsType(source, R.id.settings_timezone_txt, "field 'settingsTimezoneTxt'", TextView.class);
        target.accountSaveBtn = Utils.findRequiredViewAsType(source, R.id.account_save_btn, "field 'accountSaveBtn'", Button.class);
        target.settingsUsernameError = Utils.findRequiredViewAsType(source, R.id.settings_username_error, "field 'settingsUsernameError'", TextView.class);
        target.settingsEmailError = Utils.findRequiredViewAsType(source, R.id.settings_email_error, "field 'settingsEmailError'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsAccountActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.settingsUsernameTxt = null;
        target.settingsEmailTxt = null;
        target.emailLayout = null;
        target.settingsTimezoneTxt = null;
        target.accountSaveBtn = null;
        target.settingsUsernameError = null;
        target.settingsEmailError = null;
    }
}
