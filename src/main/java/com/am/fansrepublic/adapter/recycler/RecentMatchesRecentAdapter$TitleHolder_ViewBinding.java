/*
 * Attaches a header row's competition image, title and container to a
 * RecentMatchesRecentAdapter.TitleHolder and clears them on unbind. The constructor looks each
 * view up by id in the inflated header row.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RecentMatchesRecentAdapter$TitleHolder_ViewBinding implements Unbinder {
  private RecentMatchesRecentAdapter.TitleHolder target;

  @UiThread
  public RecentMatchesRecentAdapter$TitleHolder_ViewBinding(RecentMatchesRecentAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.compImg = Utils.findRequiredViewAsType(source, R.id.comp_img, "field 'compImg'", ImageView.class);
    target.compTitle = Utils.findRequiredViewAsType(source, R.id.comp_title, "field 'compTitle'", TextView.class);
    // Typed as ViewGroup, so any group view with this id satisfies the lookup; a missing id throws
    // and names the field.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_Layout, "field 'titleLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentMatchesRecentAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second unbind fails loudly instead of
    // repeating the work.
    this.target = null;

    target.compImg = null;
    target.compTitle = null;
    target.titleLayout = null;
  }
}
