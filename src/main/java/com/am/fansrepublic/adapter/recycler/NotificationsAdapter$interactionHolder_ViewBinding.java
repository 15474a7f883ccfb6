/*
 * Fills the avatar, text and time fields of NotificationsAdapter.interactionHolder from the
 * inflated row and empties them in unbind. The adapter inflates R.layout.user_profile_interaction
 * for this holder, so that layout must provide all three ids or this constructor throws when
 * ButterKnife.bind runs.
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

public class NotificationsAdapter$interactionHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.interactionHolder target;

    @UiThread
    public NotificationsAdapter$interactionHolder_ViewBinding(NotificationsAdapter.interactionHolder target, View source) {
        // Stored so unbind can later clear the same holder; unbind resets it to null to mark the
        // binding as used up.
        this.target = target;

        target.notifyInteractionImg = Utils.findRequiredViewAsType(source, R.id.notify_interaction_img, "field 'notifyInteractionImg'", CircleImageView.class);
        target.notifyInteractionTxt = Utils.findRequiredViewAsType(source, R.id.notify_interaction_txt, "field 'notifyInteractionTxt'", TextView.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.interactionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyInteractionImg = null;
        target.notifyInteractionTxt = null;
        target.notifyTime = null;
    }
}
