/*
 * Connects FanHallFragment's bound fields and its onViewClicked handler to the views of an
 * inflated layout, and unbind() undoes both. Lookups happen once, in the constructor.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class FanHallFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind() runs; that is how a second unbind is detected.
     */
    private FanHallFragment target;

    /**
     * These keep the friends and all-fans tab views so unbind() can remove their click listeners.
     */
    private View view2131361985;
    private View view2131361984;

    @UiThread
    public FanHallFragment_ViewBinding(final FanHallFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when a required id is missing from
        // the layout or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fanhall_rv, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fanhall_tab_layout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.fanhall_tab_friends, "field 'fanhallTabFriends' and method 'onViewClicked'");
        target.fanhallTabFriends = Utils.castView(view, R.id.fanhall_tab_friends, "field 'fanhallTabFriends'", TextView.class);
        view2131361985 = view;
        // Through ButterKnife's debouncing listener, closely repeated clicks are filtered before
        // onViewClicked receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fanhall_tab_all_fans, "field 'fanhallTabAllFans' and method 'onViewClicked'");
        target.fanhallTabAllFans = Utils.castView(view, R.id.fanhall_tab_all_fans, "field 'fanhallTabAllFans'", TextView.class);
        view2131361984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.fanhall_header_include = Utils.findRequiredViewAsType(source, R.id.fanhall_header_include, "field 'fanhall_header_include'", ViewGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.loadMoreProgressBar, "field 'loadMoreProgressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // shadow is a plain View, so it is looked up without a type cast.
        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.fab = Utils.findRequiredViewAsType(source, R.id.fabb, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FanHallFragment target = this.target;
        // Calling unbind() twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the fragment, so its code must not touch them after
        // unbinding.
        target.recyclerView = null;
        target.tabLayout = null;
        target.fanhallTabFriends = null;
        target.fanhallTabAllFans = null;
        target.fanhall_header_include = null;
        target.progressBar = null;
        target.loadMoreProgressBar = null;
        target.swipeRefreshLayout = null;
        target.shadow = null;
        target.fab = null;

        // Removes the tab click listeners, which call back into the fragment.
        view2131361985.setOnClickListener(null);
        view2131361985 = null;
        view2131361984.setOnClickListener(null);
        view2131361984 = null;
    }
}
