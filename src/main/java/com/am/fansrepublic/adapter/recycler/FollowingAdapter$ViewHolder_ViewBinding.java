/*
 * Connects the six views of a following row to the fields of a FollowingAdapter.ViewHolder. The
 * constructor looks up each id in the row and casts it to the declared type, throwing if a view is
 * absent or of the wrong class. unbind clears the holder reference and every field, and is valid
 * only once after binding.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowingAdapter.ViewHolder target;

  @UiThread
  public FollowingAdapter$ViewHolder_ViewBinding(FollowingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.followerImg = Utils.findRequiredViewAsType(source, R.id.follower_img, "field 'followerImg'", CircleImageView.class);
    target.followerName = Utils.findRequiredViewAsType(source, R.id.follower_name, "field 'followerName'", TextView.class);
    target.followerTeam = Utils.findRequiredViewAsType(source, R.id.follower_team, "field 'followerTeam'", ImageView.class);
    target.followerTeamNat = Utils.findRequiredViewAsType(source, R.id.follower_teamNat, "field 'followerTeamNat'", ImageView.class);
    target.followerFollow = Utils.findRequiredViewAsType(source, R.id.follower_follow, "field 'followerFollow'", Button.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.following_card, "field 'cardView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingAdapter.ViewHolder target = this.target;
    // Calling unbind again finds no target and throws, which keeps a released holder from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followerImg = null;
    target.followerName = null;
    target.followerTeam = null;
    target.followerTeamNat = null;
    target.followerFollow = null;
    target.cardView = null;
  }
}
