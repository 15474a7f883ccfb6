/*
 * Assigns the date label of a MatchesAdapter2.DividerViewHolder from its row view and clears it on
 * unbind; a second unbind throws, because target is cleared first.
 */
package com.am.fansrepublic.scroll;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchesAdapter2$DividerViewHolder_ViewBinding implements Unbinder {
  private MatchesAdapter2.DividerViewHolder target;

  @UiThread
  public MatchesAdapter2$DividerViewHolder_ViewBinding(MatchesAdapter2.DividerViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks match_divider_date_label or that view is not a TextView.
    target.label = Utils.findRequiredViewAsType(source, R.id.match_divider_date_label, "field 'label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesAdapter2.DividerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
