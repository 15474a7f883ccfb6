/*
 * Fills DashboardFragment's dashboardViewPager from the inflated view by id and sets it back to
 * null on unbind. The lookup throws, naming the field, if the id is missing or is not a ViewPager.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    @UiThread
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target.dashboardViewPager = Utils.findRequiredViewAsType(source, R.id.dashboard_view_pager, "field 'dashboardViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardFragment target = this.target;
        // Clearing target before the field makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dashboardViewPager = null;
    }
}
