/*
 * Ties the views of SettingsNotificationsActivity to its fields and releases them again. The
 * constructor looks up each of the eight switches and the save button by id in a source view and
 * writes it into the matching field of the activity. unbind sets those fields and the stored
 * target back to null. A binding can be unbound only once, and a second call throws.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsNotificationsActivity_ViewBinding implements Unbinder {
  private SettingsNotificationsActivity target;

  @UiThread
  public SettingsNotificationsActivity_ViewBinding(SettingsNotificationsActivity target) {
    // Uses the window's decor view as the source, the root that holds the whole content layout, so
    // the binding must be built after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsNotificationsActivity_ViewBinding(SettingsNotificationsActivity target,
      View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a SwitchCompat, and the quoted text names
    // the field in that error message.
    target.matchNotif = Utils.findRequiredViewAsType(source, R.id.match_notif, "field 'matchNotif'", SwitchCompat.class);
    target.followNotif = Utils.findRequiredViewAsType(source, R.id.follow_notif, "field 'followNotif'", SwitchCompat.class);
    target.shareNotif = Utils.findRequiredViewAsType(source, R.id.share_notif, "field 'shareNotif'", SwitchCompat.class);
    target.commentNotif = Utils.findRequiredViewAsType(source, R.id.comment_notif, "field 'commentNotif'", SwitchCompat.class);
    target.replyNotif = Utils.findRequiredViewAsType(source, R.id.reply_notif, "field 'replyNotif'", SwitchCompat.class);
    target.interactionsNotif = Utils.findRequiredViewAsType(source, R.id.interactions_notif, "field 'interactionsNotif'", SwitchCompat.class);
    target.emailNotif = Utils.findRequiredViewAsType(source, R.id.email_notif, "field 'emailNotif'", SwitchCompat.class);
    target.emailMatchNotif = Utils.findRequiredViewAsType(source, R.id.email_match_notif, "field 'emailMatchNotif'", SwitchCompat.class);
    target.notification_save = Utils.findRequiredViewAsType(source, R.id.notification_save, "field 'notification_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsNotificationsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterwards this binding holds no reference to the activity.
    this.target = null;

    target.matchNotif = null;
    target.followNotif = null;
    target.shareNotif = null;
    target.commentNotif = null;
    target.replyNotif = null;
    target.interactionsNotif = null;
    target.emailNotif = null;
    target.emailMatchNotif = null;
    target.notification_save = null;
  }
}
