/*
 * Looks up the list and swipe-refresh views of a RecentHighlightsFragment layout by id and stores
 * them in its fields, failing if either is missing or of the wrong type. unbind nulls both fields
 * and drops the fragment reference.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RecentHighlightsFragment_ViewBinding implements Unbinder {
  private RecentHighlightsFragment target;

  @UiThread
  public RecentHighlightsFragment_ViewBinding(RecentHighlightsFragment target, View source) {
    this.target = target;

    target.recentHighlightsRv = Utils.findRequiredViewAsType(source, R.id.recent_highlights_rv, "field 'recentHighlightsRv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentHighlightsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentHighlightsRv = null;
    target.swipeRefreshLayout = null;
  }
}
