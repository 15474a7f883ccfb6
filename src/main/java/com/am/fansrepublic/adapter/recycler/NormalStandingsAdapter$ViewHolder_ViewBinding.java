/*
 * Binds the eleven view fields of a standings row holder to the views of an inflated row, and
 * later clears them. The constructor finds each id under the given source view, casts it to the
 * field's type and stores it on the target. unbind drops the target reference and nulls the same
 * fields, so each binding can be unbound only once.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class NormalStandingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private NormalStandingsAdapter.ViewHolder target;

  @UiThread
  public NormalStandingsAdapter$ViewHolder_ViewBinding(NormalStandingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class. The quoted field name is what appears in that error message.
    target.tableHeaderTeamNumber = Utils.findRequiredViewAsType(source, R.id.table_header_team_number, "field 'tableHeaderTeamNumber'", TextView.class);
    target.tableHeaderTeamName = Utils.findRequiredViewAsType(source, R.id.table_header_team_name, "field 'tableHeaderTeamName'", TextView.class);
    // The logo is the one field looked up as an ImageView; the other ten are TextViews.
    target.tableTeamLogo = Utils.findRequiredViewAsType(source, R.id.table_team_logo, "field 'tableTeamLogo'", ImageView.class);
    target.tableHeaderP = Utils.findRequiredViewAsType(source, R.id.table_header_p, "field 'tableHeaderP'", TextView.class);
    target.tableHeaderW = Utils.findRequiredViewAsType(source, R.id.table_header_w, "field 'tableHeaderW'", TextView.class);
    target.tableHeaderD = Utils.findRequiredViewAsType(source, R.id.table_header_d, "field 'tableHeaderD'", TextView.class);
    target.tableHeaderL = Utils.findRequiredViewAsType(source, R.id.table_header_l, "field 'tableHeaderL'", TextView.class);
    target.tableHeaderGf = Utils.findRequiredViewAsType(source, R.id.table_header_gf, "field 'tableHeaderGf'", TextView.class);
    target.tableHeaderGa = Utils.findRequiredViewAsType(source, R.id.table_header_ga, "field 'tableHeaderGa'", TextView.class);
    target.tableHeaderGd = Utils.findRequiredViewAsType(source, R.id.table_header_gd, "field 'tableHeaderGd'", TextView.class);
    target.tableHeaderPts = Utils.findRequiredViewAsType(source, R.id.table_header_pts, "field 'tableHeaderPts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalStandingsAdapter.ViewHolder target = this.target;
    // A second call to unbind lands here and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder and its views are no
    // longer reachable from this binding.
    this.target = null;

    target.tableHeaderTeamNumber = null;
    target.tableHeaderTeamName = null;
    target.tableTeamLogo = null;
    target.tableHeaderP = null;
    target.tableHeaderW = null;
    target.tableHeaderD = null;
    target.tableHeaderL = null;
    target.tableHeaderGf = null;
    target.tableHeaderGa = null;
    target.tableHeaderGd = null;
    target.tableHeaderPts = null;
  }
}
