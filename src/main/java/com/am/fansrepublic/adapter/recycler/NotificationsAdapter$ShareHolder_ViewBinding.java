/*
 * Connects NotificationsAdapter.ShareHolder to the avatar, text and time views of a share row
 * through ButterKnife, and unbind undoes it by nulling those three fields. The constructor is
 * meant for the main thread, as its @UiThread annotation declares.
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

public class NotificationsAdapter$ShareHolder_ViewBinding implements Unbinder {
    private NotificationsAdapter.ShareHolder target;

    @UiThread
    public NotificationsAdapter$ShareHolder_ViewBinding(NotificationsAdapter.ShareHolder target, View source) {
        this.target = target;

        target.notifyShareImg = Utils.findRequiredViewAsType(source, R.id.notify_share_img, "field 'notifyShareImg'", CircleImageView.class);
        target.notifyShareTxt = Utils.findRequiredViewAsType(source, R.id.notify_share_txt, "field 'notifyShareTxt'", TextView.class);
        target.notifyTime = Utils.findRequiredViewAsType(source, R.id.notify_time, "field 'notifyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsAdapter.ShareHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyShareImg = null;
        target.notifyShareTxt = null;
        target.notifyTime = null;
    }
}
