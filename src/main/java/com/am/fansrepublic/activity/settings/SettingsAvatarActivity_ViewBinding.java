/*
 * Fills SettingsAvatarActivity's imageview and btn fields from the layout views image and btn, and
 * clears them again on unbind.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the avatar preview and the pick button from the decor view. A missing id or a view of
 * another type throws during ButterKnife.bind.
 */
public class SettingsAvatarActivity_ViewBinding implements Unbinder {
  private SettingsAvatarActivity target;

  @UiThread
  public SettingsAvatarActivity_ViewBinding(SettingsAvatarActivity target) {
    // The decor view is searched, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsAvatarActivity_ViewBinding(SettingsAvatarActivity target, View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageview'", CircleImageView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws IllegalStateException; after the first, both
    // view fields are null and any use of them throws a NullPointerException.
    this.target = null;

    target.imageview = null;
    target.btn = null;
  }
}
