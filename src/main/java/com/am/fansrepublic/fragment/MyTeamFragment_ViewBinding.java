/*
 * Sets MyTeamFragment's recyclerView field from the my_team_rv view of the root passed in,
 * throwing if that id is missing or is not a RecyclerView.
 */
package com.am.fansrepublic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

/**
 * Binds my_team_rv to recyclerView. Unbinding clears that field, and a second unbind throws.
 */
public class MyTeamFragment_ViewBinding implements Unbinder {
  private MyTeamFragment target;

  @UiThread
  public MyTeamFragment_ViewBinding(MyTeamFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_team_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the binding drop its own reference before the fragment's
    // field is cleared.
    MyTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
