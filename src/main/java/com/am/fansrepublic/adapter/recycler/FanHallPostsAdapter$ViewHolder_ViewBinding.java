/*
 * Binds and releases the views of one FanHallPostsAdapter.ViewHolder. The constructor looks up
 * each view by id under the row's root view and stores it, cast to its type, in the matching
 * holder field. unbind later sets every one of those fields to null, and can run only once per
 * binding. The field-to-id pairs here must stay in step with the @BindView annotations on the
 * holder.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the object built for a holder can later be used to drop
 * that holder's view references.
 */
public class FanHallPostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and a second unbind uses that
   * to detect that the bindings are already cleared.
   */
  private FanHallPostsAdapter.ViewHolder target;

  /**
   * Marked for the UI thread because every lookup walks the row's view hierarchy. Each lookup
   * searches under source, so the row layout must contain every id listed below.
   */
  @UiThread
  public FanHallPostsAdapter$ViewHolder_ViewBinding(FanHallPostsAdapter.ViewHolder target, View source) {
    // Kept so that unbind can later reach the same holder and clear its fields.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name goes into that error message to say which binding failed.
    target.postUserAvatar = Utils.findRequiredViewAsType(source, R.id.post_user_avatar, "field 'postUserAvatar'", CircleImageView.class);
    target.postUsername = Utils.findRequiredViewAsType(source, R.id.post_username, "field 'postUsername'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.postCountryFlag = Utils.findRequiredViewAsType(source, R.id.post_country_flag, "field 'postCountryFlag'", ImageView.class);
    target.postTeamFlag = Utils.findRequiredViewAsType(source, R.id.post_team_flag, "field 'postTeamFlag'", ImageView.class);
    target.flagsLayout = Utils.findRequiredViewAsType(source, R.id.flagsLayout, "field 'flagsLayout'", ViewGroup.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.post_desc, "field 'postDesc'", TextView.class);
    target.postMoreAction = Utils.findRequiredViewAsType(source, R.id.post_more_action, "field 'postMoreAction'", ImageButton.class);
    target.postIcCheer = Utils.findRequiredViewAsType(source, R.id.post_ic_cheer, "field 'postIcCheer'", TextView.class);
    target.postIcYellow = Utils.findRequiredViewAsType(source, R.id.post_ic_yellow, "field 'postIcYellow'", TextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    target.cardDesc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'cardDesc'", TextView.class);
    target.cardDomain = Utils.findRequiredViewAsType(source, R.id.card_domain, "field 'cardDomain'", TextView.class);
    // This field and its id differ in spelling from most others but are paired exactly, and the
    // holder's constructor attaches the link-card click listener to this view.
    target.cadLayout = Utils.findRequiredViewAsType(source, R.id.cadLayout, "field 'cadLayout'", RelativeLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ViewGroup.class);
    // Several field names differ from their ids: frameLayout uses imgframe, mediaLayout uses
    // layoutt, header uses post_header and recyclerView uses commentsRv. Renaming either side must
    // keep these pairs matched.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.imgframe, "field 'frameLayout'", FrameLayout.class);
    target.gifPlayButton = Utils.findRequiredViewAsType(source, R.id.gifPlayButton, "field 'gifPlayButton'", ImageView.class);
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gifLoading, "field 'gifLoading'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", ViewGroup.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.layoutt, "field 'mediaLayout'", RelativeLayout.class);
    target.postCommentBtn = Utils.findRequiredViewAsType(source, R.id.post_comment_btn, "field 'postCommentBtn'", TextView.class);
    target.postCheerBtn = Utils.findRequiredViewAsType(source, R.id.post_cheer_btn, "field 'postCheerBtn'", TextView.class);
    target.postNotCoolBtn = Utils.findRequiredViewAsType(source, R.id.post_not_cool_btn, "field 'postNotCoolBtn'", TextView.class);
    // Nested list that the holder's constructor gives a layout manager and a CommentsAdapter, so
    // it has to be bound before that constructor code runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commentsRv, "field 'recyclerView'", RecyclerView.class);
    target.showCommentsTxt = Utils.findRequiredViewAsType(source, R.id.show_comments_txt, "field 'showCommentsTxt'", TextView.class);
    target.post_card = Utils.findRequiredViewAsType(source, R.id.post_card, "field 'post_card'", ViewGroup.class);
    target.topDetails = Utils.findRequiredViewAsType(source, R.id.topDetails, "field 'topDetails'", ViewGroup.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.post_header, "field 'header'", ViewGroup.class);
    target.statsLayout = Utils.findRequiredViewAsType(source, R.id.statsLayout, "field 'statsLayout'", ViewGroup.class);
    target.youtubeLayout = Utils.findRequiredViewAsType(source, R.id.youtubeLayout, "field 'youtubeLayout'", ViewGroup.class);
    target.youtubeThumbnail = Utils.findRequiredViewAsType(source, R.id.youtubeThumbnail, "field 'youtubeThumbnail'", ImageView.class);
    target.youtubeTitle = Utils.findRequiredViewAsType(source, R.id.youtubeTitle, "field 'youtubeTitle'", TextView.class);
    target.youtubeDescription = Utils.findRequiredViewAsType(source, R.id.youtubeDescription, "field 'youtubeDescription'", TextView.class);
    target.youtubeDomain = Utils.findRequiredViewAsType(source, R.id.youtubeDomain, "field 'youtubeDomain'", TextView.class);
    target.sharedLayout = Utils.findRequiredViewAsType(source, R.id.sharedLayout, "field 'sharedLayout'", ViewGroup.class);
    target.originalPosterImage = Utils.findRequiredViewAsType(source, R.id.original_poster_image, "field 'originalPosterImage'", CircleImageView.class);
    target.originalPosterUserName = Utils.findRequiredViewAsType(source, R.id.original_poster_username, "field 'originalPosterUserName'", TextView.class);
    target.originalPosterTime = Utils.findRequiredViewAsType(source, R.id.original_poster_time, "field 'originalPosterTime'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, so that every field here still gets
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below still reaches the
    // holder while the binding already counts as released.
    FanHallPostsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder once the method
    // returns.
    this.target = null;

    // Clears the same fields the constructor set, which drops the holder's references to the row's
    // views so they are no longer held through it.
    target.postUserAvatar = null;
    target.postUsername = null;
    target.postTime = null;
    target.postCountryFlag = null;
    target.postTeamFlag = null;
    target.flagsLayout = null;
    target.postDesc = null;
    target.postMoreAction = null;
    target.postIcCheer = null;
    target.postIcYellow = null;
    target.cardImg = null;
    target.cardTitle = null;
    target.cardDesc = null;
    target.cardDomain = null;
    target.cadLayout = null;
    target.card = null;
    target.frameLayout = null;
    target.gifPlayButton = null;
    target.gifLoading = null;
    target.webView = null;
    target.webViewLayout = null;
    target.mediaLayout = null;
    target.postCommentBtn = null;
    target.postCheerBtn = null;
    target.postNotCoolBtn = null;
    target.recyclerView = null;
    target.showCommentsTxt = null;
    target.post_card = null;
    target.topDetails = null;
    target.header = null;
    target.statsLayout = null;
    target.youtubeLayout = null;
    target.youtubeThumbnail = null;
    target.youtubeTitle = null;
    target.youtubeDescription = null;
    target.youtubeDomain = null;
    target.sharedLayout = null;
    target.originalPosterImage = null;
    target.originalPosterUserName = null;
    target.originalPosterTime = null;
  }
}
