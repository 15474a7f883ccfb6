/*
 * Finds the settings menu's six entries by id in the activity's window and assigns them to its
 * bound fields, and unbind clears them again.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsActivityy_ViewBinding implements Unbinder {
    private SettingsActivityy target;

    @UiThread
    public SettingsActivityy_ViewBinding(SettingsActivityy target) {
        // The decor view is the root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivityy_ViewBinding(SettingsActivityy target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes the lookup throw, with the field
        // name in the message.
        target.sittingsAccount = Utils.findRequiredViewAsType(source, R.id.sittings_account, "field 'sittingsAccount'", TextView.class);
        target.sittingsPassword = Utils.findRequiredViewAsType(source, R.id.sittings_Password, "field 'sittingsPassword'", TextView.class);
        target.sittingsProfile = Utils.findRequiredViewAsType(source, R.id.sittings_Profile, "field 'sittingsProfile'", TextView.class);
        target.sittingsMyFootball = Utils.findRequiredViewAsType(source, R.id.sittings_my_football, "field 'sittingsMyFootball'", TextView.class);
        target.sittingsNotification = Utils.findRequiredViewAsType(source, R.id.sittings_notification, "field 'sittingsNotification'", TextView.class);
        target.sittings_avatar = Utils.findRequiredViewAsType(source, R.id.sittings_avatar, "field 'sittings_avatar'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivityy target = this.target;
        // Unbinding twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sittingsAccount = null;
        target.sittingsPassword = null;
        target.sittingsProfile = null;
        target.sittingsMyFootball = null;
        target.sittingsNotification = null;
        target.sittings_avatar = null;
    }
}
