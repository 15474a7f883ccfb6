/*
 * Binds MatchDetailsFragment's list and no-data text to their views by id, and clears both fields
 * in unbind, which throws if called a second time.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class MatchDetailsFragment_ViewBinding implements Unbinder {
  private MatchDetailsFragment target;

  @UiThread
  public MatchDetailsFragment_ViewBinding(MatchDetailsFragment target, View source) {
    this.target = target;

    // Both lookups fail when the layout lacks that id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.matchdetails_rv, "field 'recyclerView'", RecyclerView.class);
    target.no_data_avilable = Utils.findRequiredViewAsType(source, R.id.no_data_avilable, "field 'no_data_avilable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.no_data_avilable = null;
  }
}
