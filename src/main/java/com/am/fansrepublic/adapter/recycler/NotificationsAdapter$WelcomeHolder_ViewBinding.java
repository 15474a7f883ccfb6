/*
 * Looks up the logo, title and time views of a welcome row by id, stores them in
 * NotificationsAdapter.WelcomeHolder, and clears them in unbind. The adapter writes only the time
 * and background of this row, so the logo and title show whatever the layout defines.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationsAdapter$WelcomeHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.WelcomeHolder target;

    @UiThread
    public NotificationsAdapter$WelcomeHolder_ViewBinding(NotificationsAdapter.WelcomeHolder target, View source) {
        this.target = target;

        target.notifyWelcomeLogo = Utils.findRequiredViewAsType(source, R.id.notify_welcome_logo, "field 'notifyWelcomeLogo'", CircleImageView.class);
        target.notifyWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.notify_welcome_title, "field 'notifyWelcomeTitle'", TextView.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.WelcomeHolder target = this.target;
        // A holder can be unbound once; calling unbind again throws because target was already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyWelcomeLogo = null;
        target.notifyWelcomeTitle = null;
        target.notifyTime = null;
    }
}
