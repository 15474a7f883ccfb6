/*
 * Fills a HighlightsAdapter.ViewHolder's thumbnail ImageView and title TextView from the row view,
 * and unbind later sets both back to null. The holder reference is cleared before the fields, so
 * calling unbind twice throws IllegalStateException instead of repeating the work.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class HighlightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HighlightsAdapter.ViewHolder target;

  @UiThread
  public HighlightsAdapter$ViewHolder_ViewBinding(HighlightsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view is of another type.
    target.highlightThumb = Utils.findRequiredViewAsType(source, R.id.match_highlights_video, "field 'highlightThumb'", ImageView.class);
    target.highlightTitle = Utils.findRequiredViewAsType(source, R.id.highlight_title, "field 'highlightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighlightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.highlightThumb = null;
    target.highlightTitle = null;
  }
}
