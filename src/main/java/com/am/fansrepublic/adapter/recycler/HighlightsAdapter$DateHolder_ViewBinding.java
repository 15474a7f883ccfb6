/*
 * Connects a HighlightsAdapter.DateHolder to its divider TextView, found by id in the row view,
 * and later cuts that link. The constructor fills the holder's field. unbind clears the stored
 * target first, so a second unbind finds null and throws IllegalStateException.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class HighlightsAdapter$DateHolder_ViewBinding implements Unbinder {
  private HighlightsAdapter.DateHolder target;

  @UiThread
  public HighlightsAdapter$DateHolder_ViewBinding(HighlightsAdapter.DateHolder target, View source) {
    this.target = target;

    target.dateDivider = Utils.findRequiredViewAsType(source, R.id.dateDivider, "field 'dateDivider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighlightsAdapter.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateDivider = null;
  }
}
