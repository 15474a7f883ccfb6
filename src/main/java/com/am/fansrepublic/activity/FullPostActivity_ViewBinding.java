/*
 * Connects a FullPostActivity's view fields to the views in its layout, and later clears them. The
 * constructor looks up each view by resource id under a root view, checks its type and stores it
 * in the matching field of the activity. unbind then sets those same fields back to null so the
 * activity no longer holds the views. The binding keeps the activity reference between the two
 * calls, and unbind works only once: a second call throws. Both entry points are marked for the UI
 * thread.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;
import com.am.fansrepublic.vid.VideoEnabledWebView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Butter Knife's Unbinder, so a caller that holds only the Unbinder can still release
 * all the view references.
 */
public class FullPostActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in. The constructor sets it and unbind sets it to null, and
   * that null is what marks the bindings as already cleared.
   */
  private FullPostActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window. If the content view has not been set yet, the first lookup throws.
   */
  @UiThread
  public FullPostActivity_ViewBinding(FullPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view passed in. Each findRequiredViewAsType call finds the view by id
   * and casts it to the given class. If the id is missing or the view has another type, Butter
   * Knife throws an IllegalStateException that names the field using the quoted description.
   * Binding stops at the first such failure, and fields assigned before it stay set.
   */
  @UiThread
  public FullPostActivity_ViewBinding(FullPostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.postUserAvatar = Utils.findRequiredViewAsType(source, R.id.post_user_avatar, "field 'postUserAvatar'", CircleImageView.class);
    target.postUsername = Utils.findRequiredViewAsType(source, R.id.post_username, "field 'postUsername'", TextView.class);
    target.postTime = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'postTime'", TextView.class);
    target.postCountryFlag = Utils.findRequiredViewAsType(source, R.id.post_country_flag, "field 'postCountryFlag'", ImageView.class);
    target.postTeamFlag = Utils.findRequiredViewAsType(source, R.id.post_team_flag, "field 'postTeamFlag'", ImageView.class);
    // Fields typed as ViewGroup accept any container in the layout, so swapping one layout class
    // for another there needs no change here. Fields bound as RelativeLayout or LinearLayout would
    // fail the type check after such a swap.
    target.flagsLayout = Utils.findRequiredViewAsType(source, R.id.flagsLayout, "field 'flagsLayout'", ViewGroup.class);
    target.postMoreAction = Utils.findRequiredViewAsType(source, R.id.post_more_action, "field 'postMoreAction'", ImageButton.class);
    target.postDesc = Utils.findRequiredViewAsType(source, R.id.post_desc, "field 'postDesc'", TextView.class);
    // The field name and the layout id differ here (frameLayout vs imgframe), and this line is the
    // only place they are matched. The same holds for mediaLayout/layoutt and submitBtn/submit.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.imgframe, "field 'frameLayout'", FrameLayout.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'cardTitle'", TextView.class);
    target.cardDesc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'cardDesc'", TextView.class);
    target.cardDomain = Utils.findRequiredViewAsType(source, R.id.card_domain, "field 'cardDomain'", TextView.class);
    target.cadLayout = Utils.findRequiredViewAsType(source, R.id.cadLayout, "field 'cadLayout'", RelativeLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ViewGroup.class);
    target.gifPlayButton = Utils.findRequiredViewAsType(source, R.id.gifPlayButton, "field 'gifPlayButton'", ImageView.class);
    target.gifLoading = Utils.findRequiredViewAsType(source, R.id.gifLoading, "field 'gifLoading'", ProgressBar.class);
    // The layout must declare VideoEnabledWebView or a subclass of it at this id, because a plain
    // WebView fails the type check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", VideoEnabledWebView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", ViewGroup.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.layoutt, "field 'mediaLayout'", RelativeLayout.class);
    target.postIcCheer = Utils.findRequiredViewAsType(source, R.id.post_ic_cheer, "field 'postIcCheer'", TextView.class);
    target.postIcYellow = Utils.findRequiredViewAsType(source, R.id.post_ic_yellow, "field 'postIcYellow'", TextView.class);
    // Uses findRequiredView without a type, so any View subclass at this id is accepted and the
    // field gets a plain View.
    target.postDivider = Utils.findRequiredView(source, R.id.post_divider, "field 'postDivider'");
    target.postCommentBtn = Utils.findRequiredViewAsType(source, R.id.post_comment_btn, "field 'postCommentBtn'", TextView.class);
    target.postCheerBtn = Utils.findRequiredViewAsType(source, R.id.post_cheer_btn, "field 'postCheerBtn'", TextView.class);
    target.postNotCoolBtn = Utils.findRequiredViewAsType(source, R.id.post_not_cool_btn, "field 'postNotCoolBtn'", TextView.class);
    target.postActionsLayout = Utils.findRequiredViewAsType(source, R.id.post_actions_layout, "field 'postActionsLayout'", LinearLayout.class);
    target.fanhallPostLayout = Utils.findRequiredViewAsType(source, R.id.fanhall_post_layout, "field 'fanhallPostLayout'", RelativeLayout.class);
    target.showCommentsTxt = Utils.findRequiredViewAsType(source, R.id.show_comments_txt, "field 'showCommentsTxt'", TextView.class);
    target.commentsRv = Utils.findRequiredViewAsType(source, R.id.commentsRv, "field 'commentsRv'", RecyclerView.class);
    target.postCard = Utils.findRequiredViewAsType(source, R.id.post_card, "field 'postCard'", ViewGroup.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitBtn'", Button.class);
    target.fanhallCommentInput = Utils.findRequiredViewAsType(source, R.id.fanhall_comment_input, "field 'fanhallCommentInput'", EditText.class);
    target.commentInputLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout_submit, "field 'commentInputLayout'", LinearLayout.class);
    target.topDetails = Utils.findRequiredViewAsType(source, R.id.topDetails, "field 'topDetails'", ViewGroup.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.post_header, "field 'header'", ViewGroup.class);
    target.statsLayout = Utils.findRequiredViewAsType(source, R.id.statsLayout, "field 'statsLayout'", ViewGroup.class);
    target.sharedLayout = Utils.findRequiredViewAsType(source, R.id.sharedLayout, "field 'sharedLayout'", ViewGroup.class);
    target.originalPosterImage = Utils.findRequiredViewAsType(source, R.id.original_poster_image, "field 'originalPosterImage'", CircleImageView.class);
    target.originalPosterUserName = Utils.findRequiredViewAsType(source, R.id.original_poster_username, "field 'originalPosterUserName'", TextView.class);
    target.originalPosterTime = Utils.findRequiredViewAsType(source, R.id.original_poster_time, "field 'originalPosterTime'", TextView.class);
    target.youtubeLayout = Utils.findRequiredViewAsType(source, R.id.youtubeLayout, "field 'youtubeLayout'", ViewGroup.class);
    target.youtubeThumbnail = Utils.findRequiredViewAsType(source, R.id.youtubeThumbnail, "field 'youtubeThumbnail'", ImageView.class);
    target.conteinar = Utils.findRequiredViewAsType(source, R.id.conteinar, "field 'conteinar'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field. The clearing below still reaches the
    // activity, and any later call to unbind sees null and throws instead of passing silently.
    FullPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null every field the constructor assigned, so the activity stops referencing the
    // view tree after unbinding. Code that reads these fields afterwards gets null. A view added
    // to the constructor needs a matching line in this list.
    target.toolbar = null;
    target.postUserAvatar = null;
    target.postUsername = null;
    target.postTime = null;
    target.postCountryFlag = null;
    target.postTeamFlag = null;
    target.flagsLayout = null;
    target.postMoreAction = null;
    target.postDesc = null;
    target.frameLayout = null;
    target.cardImg = null;
    target.cardTitle = null;
    target.cardDesc = null;
    target.cardDomain = null;
    target.cadLayout = null;
    target.card = null;
    target.gifPlayButton = null;
    target.gifLoading = null;
    target.webView = null;
    target.webViewLayout = null;
    target.mediaLayout = null;
    target.postIcCheer = null;
    target.postIcYellow = null;
    target.postDivider = null;
    target.postCommentBtn = null;
    target.postCheerBtn = null;
    target.postNotCoolBtn = null;
    target.postActionsLayout = null;
    target.fanhallPostLayout = null;
    target.showCommentsTxt = null;
    target.commentsRv = null;
    target.postCard = null;
    target.submitBtn = null;
    target.fanhallCommentInput = null;
    target.commentInputLayout = null;
    target.topDetails = null;
    target.header = null;
    target.statsLayout = null;
    target.sharedLayout = null;
    target.originalPosterImage = null;
    target.originalPosterUserName = null;
    target.originalPosterTime = null;
    target.youtubeLayout = null;
    target.youtubeThumbnail = null;
    target.conteinar = null;
  }
}
