/*
 * Binds RecentMatchesFragment's view fields to views in its inflated layout and clears them again.
 * ButterKnife.bind in the fragment's onCreateView constructs this binding, and the fragment keeps
 * it as its Unbinder and calls unbind from onDestroyView.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RecentMatchesFragment_ViewBinding implements Unbinder {
  private RecentMatchesFragment target;

  @UiThread
  public RecentMatchesFragment_ViewBinding(RecentMatchesFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its class; a missing view or one of the wrong
    // type throws, and the quoted field name appears in the message.
    target.recentRecentRv = Utils.findRequiredViewAsType(source, R.id.recent_recent_rv, "field 'recentRecentRv'", RecyclerView.class);
    target.recentPlayingNowRv = Utils.findRequiredViewAsType(source, R.id.recent_playing_now_rv, "field 'recentPlayingNowRv'", RecyclerView.class);
    target.playingNowtxt = Utils.findRequiredViewAsType(source, R.id.playing_now_title, "field 'playingNowtxt'", TextView.class);
    target.playing_now_title_t = Utils.findRequiredViewAsType(source, R.id.playing_now_title_t, "field 'playing_now_title_t'", TextView.class);
    target.recentMatchesTitle = Utils.findRequiredViewAsType(source, R.id.recent_matches_title, "field 'recentMatchesTitle'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", ViewGroup.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMatchesFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so the binding no longer holds the fragment.
    this.target = null;

    // After this the fragment's view fields are null, which its network callbacks check before
    // touching views.
    target.recentRecentRv = null;
    target.recentPlayingNowRv = null;
    target.playingNowtxt = null;
    target.playing_now_title_t = null;
    target.recentMatchesTitle = null;
    target.layout = null;
    target.expand = null;
    target.arrow = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
