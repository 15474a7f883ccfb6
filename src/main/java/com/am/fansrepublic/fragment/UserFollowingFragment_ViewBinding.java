/*
 * Binds UserFollowingFragment's single list field to the followersRecycler view in its layout and
 * clears it on unbind. A second unbind throws because the target reference is already null.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class UserFollowingFragment_ViewBinding implements Unbinder {
  private UserFollowingFragment target;

  @UiThread
  public UserFollowingFragment_ViewBinding(UserFollowingFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.followersRecycler = Utils.findRequiredViewAsType(source, R.id.followersRecycler, "field 'followersRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, the fragment's list field cannot be used until the view is bound again.
    target.followersRecycler = null;
  }
}
