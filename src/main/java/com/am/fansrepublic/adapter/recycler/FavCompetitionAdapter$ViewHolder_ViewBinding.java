/*
 * Looks up the three views of a FavCompetitionAdapter row by id and assigns them to the holder's
 * logo, name and favourite-button fields. unbind later sets those fields to null.
 * findRequiredViewAsType throws when an id is missing or has the wrong view type, and the quoted
 * field name appears in its message.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class FavCompetitionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavCompetitionAdapter.ViewHolder target;

  @UiThread
  public FavCompetitionAdapter$ViewHolder_ViewBinding(FavCompetitionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.childChampionLogo = Utils.findRequiredViewAsType(source, R.id.child_champion_logo, "field 'childChampionLogo'", ImageView.class);
    target.childChampionName = Utils.findRequiredViewAsType(source, R.id.child_champion_name, "field 'childChampionName'", TextView.class);
    target.childChampionFav = Utils.findRequiredViewAsType(source, R.id.child_champion_fav, "field 'childChampionFav'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavCompetitionAdapter.ViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childChampionLogo = null;
    target.childChampionName = null;
    target.childChampionFav = null;
  }
}
