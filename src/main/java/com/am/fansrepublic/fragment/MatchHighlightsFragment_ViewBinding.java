/*
 * Copies the highlights RecyclerView, its ProgressBar and the no-data TextView from the fragment's
 * root view into MatchHighlightsFragment's fields, throwing if any id is missing or has another
 * type.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

/**
 * Binds the highlights list, its spinner and the empty text. unbind sets all three to null, which
 * is why the fragment's callbacks check them.
 */
public class MatchHighlightsFragment_ViewBinding implements Unbinder {
  private MatchHighlightsFragment target;

  /**
   * Only this two-argument form exists: a fragment has no window of its own, so the caller passes
   * the view it inflated.
   */
  @UiThread
  public MatchHighlightsFragment_ViewBinding(MatchHighlightsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.match_highlights, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.no_data_available = Utils.findRequiredViewAsType(source, R.id.no_data_avilable, "field 'no_data_available'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchHighlightsFragment target = this.target;
    // Guards against a second unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.no_data_available = null;
  }
}
