/*
 * Binds the title row's label to GlobalAdapter.TitleHolder and clears it again: the constructor
 * finds the required menu_label TextView in the inflated row and stores it on the holder, and
 * unbind nulls it.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class GlobalAdapter$TitleHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.TitleHolder target;

  @UiThread
  public GlobalAdapter$TitleHolder_ViewBinding(GlobalAdapter.TitleHolder target, View source) {
    this.target = target;

    target.menuLabel = Utils.findRequiredViewAsType(source, R.id.menu_label, "field 'menuLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLabel = null;
  }
}
