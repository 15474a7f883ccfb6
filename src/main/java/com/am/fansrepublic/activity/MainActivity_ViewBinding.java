/*
 * Connects a MainActivity layout's views to the activity's fields and sends clicks on four tab
 * containers to the activity's onViewClicked, then undoes all of that in unbind. The constructor
 * looks up each view by id under a root view and casts it to the field's type. A missing id or a
 * wrong type makes Utils throw during construction, and the message includes the quoted field
 * description. The four clickable tab views are also held in this object's own fields, so unbind
 * can detach their listeners after the activity's fields are gone. unbind works once; a second
 * call throws.
 */
package com.am.fansrepublic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null by unbind, which treats
   * null as the sign that the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * Keeps the dashboard tab so unbind can remove its click listener. The three view fields below
   * do the same for the results, fanshall and myteam tabs.
   */
  private View view2131362092;

  private View view2131362103;

  private View view2131362096;

  private View view2131362100;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Every id is looked up under the window's decor view, so the layout holding these views must
    // already be set on the activity; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable tab: the view is found once, cast into the activity field, kept
    // for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.main_dashboard_tab, "field 'mainDashboardTab' and method 'onViewClicked'");
    target.mainDashboardTab = Utils.castView(view, R.id.main_dashboard_tab, "field 'mainDashboardTab'", LinearLayout.class);
    view2131362092 = view;
    // The debouncing listener filters out rapid repeated clicks. The clicked view is passed on,
    // and it is the only thing that tells the four tabs apart, because all of them share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab's image and title are bound as plain fields with no listener, unlike the tab
    // container above.
    target.mainDashboardImage = Utils.findRequiredViewAsType(source, R.id.main_dashboard_image, "field 'mainDashboardImage'", ImageView.class);
    target.mainDashboardTitle = Utils.findRequiredViewAsType(source, R.id.main_dashboard_title, "field 'mainDashboardTitle'", TextView.class);
    // Same steps as the dashboard tab, applied to the results tab.
    view = Utils.findRequiredView(source, R.id.main_results_tab, "field 'mainResultsTab' and method 'onViewClicked'");
    target.mainResultsTab = Utils.castView(view, R.id.main_results_tab, "field 'mainResultsTab'", LinearLayout.class);
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainResultsImage = Utils.findRequiredViewAsType(source, R.id.main_results_image, "field 'mainResultsImage'", ImageView.class);
    target.mainResultsTitle = Utils.findRequiredViewAsType(source, R.id.main_results_title, "field 'mainResultsTitle'", TextView.class);
    // Same steps as the dashboard tab, applied to the fanshall tab.
    view = Utils.findRequiredView(source, R.id.main_fanshall_tab, "field 'mainFanshallTab' and method 'onViewClicked'");
    target.mainFanshallTab = Utils.castView(view, R.id.main_fanshall_tab, "field 'mainFanshallTab'", LinearLayout.class);
    view2131362096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainFanshallImage = Utils.findRequiredViewAsType(source, R.id.main_fanshall_image, "field 'mainFanshallImage'", ImageView.class);
    target.mainFanshallTitle = Utils.findRequiredViewAsType(source, R.id.main_fanshall_title, "field 'mainFanshallTitle'", TextView.class);
    // Same steps as the dashboard tab, applied to the myteam tab.
    view = Utils.findRequiredView(source, R.id.main_myteam_tab, "field 'mainMyteamTab' and method 'onViewClicked'");
    target.mainMyteamTab = Utils.castView(view, R.id.main_myteam_tab, "field 'mainMyteamTab'", LinearLayout.class);
    view2131362100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainMyteamImage = Utils.findRequiredViewAsType(source, R.id.main_myteam_image, "field 'mainMyteamImage'", ImageView.class);
    target.mainMyteamTitle = Utils.findRequiredViewAsType(source, R.id.main_myteam_title, "field 'mainMyteamTitle'", TextView.class);
    // The remaining views are bound as fields only. Each one is still required, so a layout that
    // lacks any of them aborts the whole constructor.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.main_frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.main_fab_btn, "field 'fab'", FloatingActionButton.class);
    target.mainAvatar = Utils.findRequiredViewAsType(source, R.id.main_avatar, "field 'mainAvatar'", CircleImageView.class);
    target.mainToolbarHolderTxt = Utils.findRequiredViewAsType(source, R.id.main_toolbar_holder_txt, "field 'mainToolbarHolderTxt'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.no_connection = Utils.findRequiredViewAsType(source, R.id.no_connection, "field 'no_connection'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.main_app_bar_layout = Utils.findRequiredViewAsType(source, R.id.main_app_bar_layout, "field 'main_app_bar_layout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the guard and the clearing below
    // both work on one snapshot.
    MainActivity target = this.target;
    // A second unbind sees null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every activity field to null drops the activity's references to the views.
    target.mainDashboardTab = null;
    target.mainDashboardImage = null;
    target.mainDashboardTitle = null;
    target.mainResultsTab = null;
    target.mainResultsImage = null;
    target.mainResultsTitle = null;
    target.mainFanshallTab = null;
    target.mainFanshallImage = null;
    target.mainFanshallTitle = null;
    target.mainMyteamTab = null;
    target.mainMyteamImage = null;
    target.mainMyteamTitle = null;
    target.frameLayout = null;
    target.toolbar = null;
    target.fab = null;
    target.mainAvatar = null;
    target.mainToolbarHolderTxt = null;
    target.drawer = null;
    target.bottomSheet = null;
    target.navigationView = null;
    target.no_connection = null;
    target.coordinatorLayout = null;
    target.main_app_bar_layout = null;

    // Listeners are removed through the views stored in this object, because the activity's tab
    // fields were just set to null. The stored references are then dropped too.
    view2131362092.setOnClickListener(null);
    view2131362092 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;
    view2131362096.setOnClickListener(null);
    view2131362096 = null;
    view2131362100.setOnClickListener(null);
    view2131362100 = null;
  }
}
