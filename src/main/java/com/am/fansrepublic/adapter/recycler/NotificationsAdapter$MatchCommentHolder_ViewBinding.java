/*
 * Wires NotificationsAdapter.MatchCommentHolder to the avatar, message and time views of its row
 * by id when ButterKnife.bind runs for that holder, and detaches them in unbind. The constructor
 * and unbind touch the same three fields, so adding a bound field to the holder means updating
 * both.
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

public class NotificationsAdapter$MatchCommentHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.MatchCommentHolder target;

    @UiThread
    public NotificationsAdapter$MatchCommentHolder_ViewBinding(NotificationsAdapter.MatchCommentHolder target, View source) {
        this.target = target;

        target.notifyMatchCommentImg = Utils.findRequiredViewAsType(source, R.id.notify_match_comment_img, "field 'notifyMatchCommentImg'", CircleImageView.class);
        target.notifyMatchCommentName = Utils.findRequiredViewAsType(source, R.id.notify_match_comment_name, "field 'notifyMatchCommentName'", TextView.class);
        // Several holder layouts use the notify_time id; each lookup searches only this row's
        // source view, so the ids do not clash.
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.MatchCommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyMatchCommentImg = null;
        target.notifyMatchCommentName = null;
        target.notifyTime = null;
    }
}
