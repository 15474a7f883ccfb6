/*
 * Binds each annotated view field of a CommentsAdapter.ItemsViewHolder to the matching child of an
 * inflated comment row, and later releases those references. The constructor does every lookup
 * eagerly, one per field. unbind nulls exactly the same set of fields, so the two lists must
 * change together whenever a field is added to or removed from the holder.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsAdapter$ItemsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CommentsAdapter.ItemsViewHolder target;

  @UiThread
  public CommentsAdapter$ItemsViewHolder_ViewBinding(CommentsAdapter.ItemsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view is not of the given class, so a layout mismatch fails here at bind time rather than
    // later as a null field.
    target.commentUserAvatar = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'commentUserAvatar'", CircleImageView.class);
    target.commentUsername = Utils.findRequiredViewAsType(source, R.id.comment_username, "field 'commentUsername'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentCountryFlag = Utils.findRequiredViewAsType(source, R.id.comment_country_flag, "field 'commentCountryFlag'", ImageView.class);
    target.commentTeamFlag = Utils.findRequiredViewAsType(source, R.id.comment_team_flag, "field 'commentTeamFlag'", ImageView.class);
    target.commentDesc = Utils.findRequiredViewAsType(source, R.id.comment_desc, "field 'commentDesc'", TextView.class);
    target.commentDescEdit = Utils.findRequiredViewAsType(source, R.id.comment_desc_edit, "field 'commentDescEdit'", TextView.class);
    target.commentMoreAction = Utils.findRequiredViewAsType(source, R.id.comment_more_action, "field 'commentMoreAction'", ImageButton.class);
    target.commentCheer = Utils.findRequiredViewAsType(source, R.id.comment_cheer, "field 'commentCheer'", TextView.class);
    target.commentSave = Utils.findRequiredViewAsType(source, R.id.comment_save, "field 'commentSave'", Button.class);
    target.commentCancel = Utils.findRequiredViewAsType(source, R.id.comment_cancel, "field 'commentCancel'", Button.class);
    target.commentNotCool = Utils.findRequiredViewAsType(source, R.id.comment_not_cool, "field 'commentNotCool'", TextView.class);
    target.cheersButtonsLayout = Utils.findRequiredViewAsType(source, R.id.cheers_buttons_layout, "field 'cheersButtonsLayout'", LinearLayout.class);
    target.postIcCheer = Utils.findRequiredViewAsType(source, R.id.post_ic_cheer, "field 'postIcCheer'", TextView.class);
    target.postIcYellow = Utils.findRequiredViewAsType(source, R.id.post_ic_yellow, "field 'postIcYellow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsAdapter.ItemsViewHolder target = this.target;
    // A second unbind call throws rather than passing silently, because the first call already set
    // the target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding itself no longer keeps the holder
    // reachable.
    this.target = null;

    // Nulls every field assigned in the constructor, so the holder stops referencing the row's
    // views.
    target.commentUserAvatar = null;
    target.commentUsername = null;
    target.commentTime = null;
    target.commentCountryFlag = null;
    target.commentTeamFlag = null;
    target.commentDesc = null;
    target.commentDescEdit = null;
    target.commentMoreAction = null;
    target.commentCheer = null;
    target.commentSave = null;
    target.commentCancel = null;
    target.commentNotCool = null;
    target.cheersButtonsLayout = null;
    target.postIcCheer = null;
    target.postIcYellow = null;
  }
}
