/*
 * Connects UserProfileActivity's annotated fields to the views in its layout. The constructor
 * looks up each view by id under a root view and assigns it to the matching field, casting to the
 * field's type, and fails when a required id is missing. unbind() nulls every one of those fields
 * and can be called only once, because the target reference is cleared on the first call.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind(); a null value marks the bindings as already
   * cleared.
   */
  private UserProfileActivity target;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // With no root given, the window's decor view is used, so lookups cover the whole content set
    // by setContentView, which must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the view is missing or is
    // not of the given class.
    target.userCountryLayout = Utils.findRequiredViewAsType(source, R.id.location_layout2, "field 'userCountryLayout'", LinearLayout.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    target.userStudyTxt = Utils.findRequiredViewAsType(source, R.id.user_study_txt, "field 'userStudyTxt'", TextView.class);
    target.studyLayout = Utils.findRequiredViewAsType(source, R.id.study_layout, "field 'studyLayout'", RelativeLayout.class);
    target.userJobTxt = Utils.findRequiredViewAsType(source, R.id.user_job_txt, "field 'userJobTxt'", TextView.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    target.userWebsiteTxt = Utils.findRequiredViewAsType(source, R.id.user_website_txt, "field 'userWebsiteTxt'", TextView.class);
    target.websiteLayout = Utils.findRequiredViewAsType(source, R.id.website_layout, "field 'websiteLayout'", RelativeLayout.class);
    target.userEmailTxt = Utils.findRequiredViewAsType(source, R.id.user_email_txt, "field 'userEmailTxt'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.htab_viewpager, "field 'viewPager'", ViewPager.class);
    target.userUsername = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'userUsername'", TextView.class);
    target.userUsernameWithA = Utils.findRequiredViewAsType(source, R.id.user_username_with_a, "field 'userUsernameWithA'", TextView.class);
    target.userUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_user_avatar, "field 'userUserAvatar'", CircleImageView.class);
    target.userFollowingTxt = Utils.findRequiredViewAsType(source, R.id.user_following_txt, "field 'userFollowingTxt'", TextView.class);
    target.userFollowersTxt = Utils.findRequiredViewAsType(source, R.id.user_followers_txt, "field 'userFollowersTxt'", TextView.class);
    target.userCountryTxt = Utils.findRequiredViewAsType(source, R.id.user_country_txt, "field 'userCountryTxt'", TextView.class);
    target.userFavTeamFlag = Utils.findRequiredViewAsType(source, R.id.user_fav_team_flag, "field 'userFavTeamFlag'", ImageView.class);
    target.userFavTeamNat = Utils.findRequiredViewAsType(source, R.id.user_fav_team_nat, "field 'userFavTeamNat'", ImageView.class);
    target.userReputation = Utils.findRequiredViewAsType(source, R.id.user_reputation, "field 'userReputation'", TextView.class);
    target.loyaltyTxt = Utils.findRequiredViewAsType(source, R.id.loyalty_txt, "field 'loyaltyTxt'", TextView.class);
    // Both bars are declared as plain View, so they are looked up without a type cast.
    target.userLoyaltyBar = Utils.findRequiredView(source, R.id.user_loyalty_bar, "field 'userLoyaltyBar'");
    target.userSocialityBar = Utils.findRequiredView(source, R.id.user_Sociality_bar, "field 'userSocialityBar'");
    target.socialityTxt = Utils.findRequiredViewAsType(source, R.id.sociality_txt, "field 'socialityTxt'", TextView.class);
    target.userArrow = Utils.findRequiredViewAsType(source, R.id.user_country_arrow, "field 'userArrow'", ImageView.class);
    target.follow_user_btn = Utils.findRequiredViewAsType(source, R.id.follow_user_btn, "field 'follow_user_btn'", Button.class);
    target.htab_tabs = Utils.findRequiredViewAsType(source, R.id.htab_tabs, "field 'htab_tabs'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.htab_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity once unbinding
    // has started.
    this.target = null;

    target.userCountryLayout = null;
    target.locationLayout = null;
    target.userStudyTxt = null;
    target.studyLayout = null;
    target.userJobTxt = null;
    target.jobLayout = null;
    target.userWebsiteTxt = null;
    target.websiteLayout = null;
    target.userEmailTxt = null;
    target.emailLayout = null;
    target.viewPager = null;
    target.userUsername = null;
    target.userUsernameWithA = null;
    target.userUserAvatar = null;
    target.userFollowingTxt = null;
    target.userFollowersTxt = null;
    target.userCountryTxt = null;
    target.userFavTeamFlag = null;
    target.userFavTeamNat = null;
    target.userReputation = null;
    target.loyaltyTxt = null;
    target.userLoyaltyBar = null;
    target.userSocialityBar = null;
    target.socialityTxt = null;
    target.userArrow = null;
    target.follow_user_btn = null;
    target.htab_tabs = null;
    target.toolbar = null;
  }
}
