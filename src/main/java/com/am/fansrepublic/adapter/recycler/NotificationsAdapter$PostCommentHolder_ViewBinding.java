/*
 * Binds the avatar, text and time views of a post-comment row onto
 * NotificationsAdapter.PostCommentHolder and clears them in unbind. The constructor is reached
 * through ButterKnife.bind from the holder. The held target is this object's only state, and
 * unbind uses it up, so a second call throws.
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

public class NotificationsAdapter$PostCommentHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.PostCommentHolder target;

    @UiThread
    public NotificationsAdapter$PostCommentHolder_ViewBinding(NotificationsAdapter.PostCommentHolder target, View source) {
        this.target = target;

        // The avatar must be a CircleImageView in the row layout; any other class makes this
        // lookup throw.
        target.notifyPostCommentImg = Utils.findRequiredViewAsType(source, R.id.notify_post_comment_img, "field 'notifyPostCommentImg'", CircleImageView.class);
        target.notifyPostCommentTxt = Utils.findRequiredViewAsType(source, R.id.notify_post_comment_txt, "field 'notifyPostCommentTxt'", TextView.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.PostCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyPostCommentImg = null;
        target.notifyPostCommentTxt = null;
        target.notifyTime = null;
    }
}
