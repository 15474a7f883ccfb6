/*
 * Binds the five views of a highlight row into a RecentHighlightsAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id in the inflated row and stores it in the
 * holder's matching field. unbind may run only once: it clears its own reference to the holder,
 * then nulls all five fields.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class RecentHighlightsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentHighlightsAdapter.ViewHolder target;

  @UiThread
  public RecentHighlightsAdapter$ViewHolder_ViewBinding(RecentHighlightsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the field named in the message, if the row has no view with that id
    // or the view is not of the requested type. The row layout and these field types must
    // therefore change together.
    target.recentHighlightsChampLogo = Utils.findRequiredViewAsType(source, R.id.recent_highlights_champ_logo, "field 'recentHighlightsChampLogo'", ImageView.class);
    target.recentHighlightsChampName = Utils.findRequiredViewAsType(source, R.id.recent_highlights_champ_name, "field 'recentHighlightsChampName'", TextView.class);
    target.recentHighlightsImage = Utils.findRequiredViewAsType(source, R.id.recent_highlights_image, "field 'recentHighlightsImage'", ImageView.class);
    target.recentHighlightsMatchResult = Utils.findRequiredViewAsType(source, R.id.recent_highlights_match_result, "field 'recentHighlightsMatchResult'", TextView.class);
    target.recentHighlightsLayout = Utils.findRequiredViewAsType(source, R.id.recent_highlights_layout, "field 'recentHighlightsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentHighlightsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentHighlightsChampLogo = null;
    target.recentHighlightsChampName = null;
    target.recentHighlightsImage = null;
    target.recentHighlightsMatchResult = null;
    target.recentHighlightsLayout = null;
  }
}
