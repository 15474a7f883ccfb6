/*
 * Binds the single post_more_action ImageButton of a FnaHallPostsAdapter row to the holder's
 * moreIB field, and clears it on unbind. A missing or mistyped view throws at bind time.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class FnaHallPostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FnaHallPostsAdapter.ViewHolder target;

  @UiThread
  public FnaHallPostsAdapter$ViewHolder_ViewBinding(FnaHallPostsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.moreIB = Utils.findRequiredViewAsType(source, R.id.post_more_action, "field 'moreIB'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FnaHallPostsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreIB = null;
  }
}
