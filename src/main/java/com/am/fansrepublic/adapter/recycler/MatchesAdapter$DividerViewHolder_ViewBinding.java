/*
 * Binds the divider holder's date label to its view in an inflated row, and clears it again on
 * unbind. Unbind may run only once: a second call throws IllegalStateException.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchesAdapter$DividerViewHolder_ViewBinding implements Unbinder {
  private MatchesAdapter.DividerViewHolder target;

  @UiThread
  public MatchesAdapter$DividerViewHolder_ViewBinding(MatchesAdapter.DividerViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row has no view with this id or that view is not a TextView, so
    // the divider layout must contain it.
    target.label = Utils.findRequiredViewAsType(source, R.id.match_divider_date_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesAdapter.DividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
