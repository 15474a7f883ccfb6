/*
 * Fills a MatchHighlightsAdapter.ViewHolder's thumbnail and title views by id from the row view.
 * Each lookup throws if the id is absent or the view has another type. unbind nulls the holder
 * reference first, so a repeated unbind throws IllegalStateException.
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

public class MatchHighlightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MatchHighlightsAdapter.ViewHolder target;

  @UiThread
  public MatchHighlightsAdapter$ViewHolder_ViewBinding(MatchHighlightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.highlightThumb = Utils.findRequiredViewAsType(source, R.id.match_highlights_video, "field 'highlightThumb'", ImageView.class);
    target.highlightTitle = Utils.findRequiredViewAsType(source, R.id.highlight_title, "field 'highlightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchHighlightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.highlightThumb = null;
    target.highlightTitle = null;
  }
}
