/*
 * Wires the four views of a competition row into GlobalAdapter.ViewHolder and releases them again.
 * The constructor fetches each view by id from the inflated row and assigns it to the holder's
 * field; a view that is missing or of another type makes the lookup throw, naming the field in the
 * message. unbind drops the holder reference first and then nulls every field.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class GlobalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GlobalAdapter.ViewHolder target;

  @UiThread
  public GlobalAdapter$ViewHolder_ViewBinding(GlobalAdapter.ViewHolder target, View source) {
    this.target = target;

    target.childChampionLogo = Utils.findRequiredViewAsType(source, R.id.child_champion_logo, "field 'childChampionLogo'", ImageView.class);
    target.childChampionName = Utils.findRequiredViewAsType(source, R.id.child_champion_name, "field 'childChampionName'", TextView.class);
    target.childChampionFav = Utils.findRequiredViewAsType(source, R.id.child_champion_fav, "field 'childChampionFav'", ImageButton.class);
    target.rowLayout = Utils.findRequiredViewAsType(source, R.id.mmmmm, "field 'rowLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childChampionLogo = null;
    target.childChampionName = null;
    target.childChampionFav = null;
    target.rowLayout = null;
  }
}
