/*
 * Binds the six view fields of a comment row holder to the views of an inflated row, and clears
 * them on unbind. The avatar is looked up as a CircleImageView, the two flags as ImageViews and
 * the rest as TextViews. A second unbind throws, because the cleared target reference marks the
 * binding as done.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private PostCommentsAdapter.ViewHolder target;

  @UiThread
  public PostCommentsAdapter$ViewHolder_ViewBinding(PostCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if comment_user_avatar is missing from source or is not a CircleImageView; the quoted
    // name appears in the error.
    target.commentUserAvatar = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'commentUserAvatar'", CircleImageView.class);
    target.commentUsername = Utils.findRequiredViewAsType(source, R.id.comment_username, "field 'commentUsername'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentCountryFlag = Utils.findRequiredViewAsType(source, R.id.comment_country_flag, "field 'commentCountryFlag'", ImageView.class);
    target.commentTeamFlag = Utils.findRequiredViewAsType(source, R.id.comment_team_flag, "field 'commentTeamFlag'", ImageView.class);
    target.commentDesc = Utils.findRequiredViewAsType(source, R.id.comment_desc, "field 'commentDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentsAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentUserAvatar = null;
    target.commentUsername = null;
    target.commentTime = null;
    target.commentCountryFlag = null;
    target.commentTeamFlag = null;
    target.commentDesc = null;
  }
}
