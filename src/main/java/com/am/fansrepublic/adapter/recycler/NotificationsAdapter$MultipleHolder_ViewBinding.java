/*
 * Attaches the title, avatar container and time views of a multi-follower row to
 * NotificationsAdapter.MultipleHolder and detaches them in unbind. Only the container is bound
 * here; the adapter creates and replaces the avatar images inside it on each bind.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class NotificationsAdapter$MultipleHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.MultipleHolder target;

    @UiThread
    public NotificationsAdapter$MultipleHolder_ViewBinding(NotificationsAdapter.MultipleHolder target, View source) {
        this.target = target;

        target.notifyFollowMultipleTitle = Utils.findRequiredViewAsType(source, R.id.notify_follow_multiple_title, "field 'notifyFollowMultipleTitle'", TextView.class);
        // Requested as a LinearLayout, so the row layout must use that class for this id or the
        // lookup throws.
        target.notifyFollowMultipleImgsLayout = Utils.findRequiredViewAsType(source, R.id.notify_follow_multiple_imgs_layout, "field 'notifyFollowMultipleImgsLayout'", LinearLayout.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.MultipleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind into an IllegalStateException at the check
        // above.
        this.target = null;

        target.notifyFollowMultipleTitle = null;
        target.notifyFollowMultipleImgsLayout = null;
        target.notifyTime = null;
    }
}
