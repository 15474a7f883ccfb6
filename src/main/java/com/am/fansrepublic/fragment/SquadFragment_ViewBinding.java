/*
 * Binds SquadFragment's squad list field to its RecyclerView by id, requiring the view to exist
 * with that type, and clears it on unbind.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SquadFragment_ViewBinding implements Unbinder {
  private SquadFragment target;

  @UiThread
  public SquadFragment_ViewBinding(SquadFragment target, View source) {
    this.target = target;

    target.squadRv = Utils.findRequiredViewAsType(source, R.id.squad_rv, "field 'squadRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadFragment target = this.target;
    // Only one unbind is allowed; the second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.squadRv = null;
  }
}
