/*
 * Binds the team post holder's more-actions ImageButton from an inflated row and clears it on
 * unbind. After the first unbind the target is null, so another call throws.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MyTeamPostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTeamPostsAdapter.ViewHolder target;

  @UiThread
  public MyTeamPostsAdapter$ViewHolder_ViewBinding(MyTeamPostsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row lacks the post_more_action view or that view is not an
    // ImageButton.
    target.moreIB = Utils.findRequiredViewAsType(source, R.id.post_more_action, "field 'moreIB'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamPostsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreIB = null;
  }
}
