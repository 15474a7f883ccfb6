/*
 * Links UserPostsFragment's three view fields to views found by id in the inflated layout, and
 * clears them again. The constructor looks up each id, expecting a view of the given type, and
 * assigns it to the fragment. unbind sets all three fields to null and drops its target, so a
 * second unbind throws IllegalStateException.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class UserPostsFragment_ViewBinding implements Unbinder {
  private UserPostsFragment target;

  @UiThread
  public UserPostsFragment_ViewBinding(UserPostsFragment target, View source) {
    this.target = target;

    target.userPostsRecycler = Utils.findRequiredViewAsType(source, R.id.userPostsRecycler, "field 'userPostsRecycler'", RecyclerView.class);
    target.no_data_avilable = Utils.findRequiredViewAsType(source, R.id.no_data_avilable, "field 'no_data_avilable'", TextView.class);
    target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressBar, "field 'loadMoreProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPostsRecycler = null;
    target.no_data_avilable = null;
    target.loadMoreProgressBar = null;
  }
}
