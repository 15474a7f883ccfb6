/*
 * Binds NotificationsActivityy's toolbar and list views by id under a root view, and clears them
 * again on unbind.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class NotificationsActivityy_ViewBinding implements Unbinder {
  private NotificationsActivityy target;

  @UiThread
  public NotificationsActivityy_ViewBinding(NotificationsActivityy target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivityy_ViewBinding(NotificationsActivityy target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notificationsRv = Utils.findRequiredViewAsType(source, R.id.notifications_rv, "field 'notificationsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivityy target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.notificationsRv = null;
  }
}
