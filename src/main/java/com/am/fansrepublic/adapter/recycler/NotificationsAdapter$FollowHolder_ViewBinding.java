/*
 * Fills the four view fields of NotificationsAdapter.FollowHolder from the row layout and clears
 * them again. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's class name plus _ViewBinding and runs its constructor. unbind later nulls the same
 * fields and this object's own reference, so it can run only once.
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

public class NotificationsAdapter$FollowHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.FollowHolder target;

    @UiThread
    public NotificationsAdapter$FollowHolder_ViewBinding(NotificationsAdapter.FollowHolder target, View source) {
        this.target = target;

        target.notifyFollowOneImg = Utils.findRequiredViewAsType(source, R.id.notify_follow_one_img, "field 'notifyFollowOneImg'", CircleImageView.class);
        target.notifyFollowOneFollowerName = Utils.findRequiredViewAsType(source, R.id.notify_follow_one_follower_name, "field 'notifyFollowOneFollowerName'", TextView.class);
        target.notifyFollowMsg = Utils.findRequiredViewAsType(source, R.id.notify_follow_msg, "field 'notifyFollowMsg'", TextView.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.FollowHolder target = this.target;
        // Because target is nulled just below, a second unbind stops here with
        // IllegalStateException instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyFollowOneImg = null;
        target.notifyFollowOneFollowerName = null;
        target.notifyFollowMsg = null;
        target.notifyTime = null;
    }
}
