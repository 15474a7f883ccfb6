/*
 * Connects a RankingsFragment to its inflated layout: the constructor looks up the rankings
 * RecyclerView and the ProgressBar by id and stores them in the fragment's fields, and unbind
 * later clears those fields.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

/**
 * Binds the rankings list and its spinner. unbind sets both to null.
 */
public class RankingsFragment_ViewBinding implements Unbinder {
  private RankingsFragment target;

  @UiThread
  public RankingsFragment_ViewBinding(RankingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.rankingsRv = Utils.findRequiredViewAsType(source, R.id.rankings_rv, "field 'rankingsRv'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingsRv = null;
    target.progressBar = null;
  }
}
