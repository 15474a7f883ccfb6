/*
 * Connects eight views of MyTeamActivity's layout to the activity's package-private fields and
 * sets them back to null in unbind. No listeners are attached. Each lookup throws during
 * construction if the id is missing or the view is not of the field's type. unbind is allowed
 * once; a second call throws.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null as the marker that the bindings are cleared.
   */
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Searches under the window's decor view, so this only succeeds after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView; an ordinary ImageView with this id fails the cast.
    target.myTeamAvatar = Utils.findRequiredViewAsType(source, R.id.my_team_avatar, "field 'myTeamAvatar'", CircleImageView.class);
    target.myTeamToolbarHolderTxt = Utils.findRequiredViewAsType(source, R.id.my_team_toolbar_holder_txt, "field 'myTeamToolbarHolderTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_team_toolbar, "field 'toolbar'", Toolbar.class);
    target.myTeamTeamName = Utils.findRequiredViewAsType(source, R.id.my_team_team_name, "field 'myTeamTeamName'", TextView.class);
    target.myTeamTeamLogo = Utils.findRequiredViewAsType(source, R.id.my_team_team_logo, "field 'myTeamTeamLogo'", ImageView.class);
    target.myTeamBlueHeader = Utils.findRequiredViewAsType(source, R.id.my_team_blue_header, "field 'myTeamBlueHeader'", LinearLayout.class);
    target.myTeamTabLayout = Utils.findRequiredViewAsType(source, R.id.my_team_tab_layout, "field 'myTeamTabLayout'", TabLayout.class);
    target.myTeamPager = Utils.findRequiredViewAsType(source, R.id.my_team_pager, "field 'myTeamPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields set by the constructor, so the activity no longer refers to its
    // views.
    target.myTeamAvatar = null;
    target.myTeamToolbarHolderTxt = null;
    target.toolbar = null;
    target.myTeamTeamName = null;
    target.myTeamTeamLogo = null;
    target.myTeamBlueHeader = null;
    target.myTeamTabLayout = null;
    target.myTeamPager = null;
  }
}
