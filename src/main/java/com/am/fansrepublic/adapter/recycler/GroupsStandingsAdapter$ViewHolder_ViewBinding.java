/*
 * Connects each view field of GroupsStandingsAdapter.ViewHolder to the matching view in an
 * inflated standings row, and later disconnects them. The constructor looks up every id under the
 * given root with Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong
 * type, so the layout must contain all of these ids. unbind() sets the holder's fields and the
 * stored target to null. A second unbind() call throws, so a binding is created once and unbound
 * at most once.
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

public class GroupsStandingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It stays set until unbind(), which sets it to null; that
   * null is how a repeated unbind() is detected.
   */
  private GroupsStandingsAdapter.ViewHolder target;

  /**
   * Every lookup searches the view tree under source by id. The quoted string names the field in
   * the exception message when a lookup fails. The order of lookups does not matter, but any one
   * failure stops the constructor and leaves the later fields unset.
   */
  @UiThread
  public GroupsStandingsAdapter$ViewHolder_ViewBinding(GroupsStandingsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The group title sits outside the four rows. Each row below has the same eleven views:
    // position, logo, team name, then the played, won, drawn, lost, for, against, difference and
    // points cells.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.tableHeaderTeamNumber1 = Utils.findRequiredViewAsType(source, R.id.table_header_team_number1, "field 'tableHeaderTeamNumber1'", TextView.class);
    target.tableTeamLogo1 = Utils.findRequiredViewAsType(source, R.id.table_team_logo1, "field 'tableTeamLogo1'", ImageView.class);
    target.tableHeaderTeamName1 = Utils.findRequiredViewAsType(source, R.id.table_header_team_name1, "field 'tableHeaderTeamName1'", TextView.class);
    target.tableHeaderP1 = Utils.findRequiredViewAsType(source, R.id.table_header_p1, "field 'tableHeaderP1'", TextView.class);
    target.tableHeaderW1 = Utils.findRequiredViewAsType(source, R.id.table_header_w1, "field 'tableHeaderW1'", TextView.class);
    target.tableHeaderD1 = Utils.findRequiredViewAsType(source, R.id.table_header_d1, "field 'tableHeaderD1'", TextView.class);
    // This is the cell the adapter fills with the first row's loss count. Its id and field name do
    // not follow the suffix pattern of the other row-one cells, so a rename in the layout must be
    // matched here and in the adapter.
    target.tableHeaderl = Utils.findRequiredViewAsType(source, R.id.table_headerl, "field 'tableHeaderl'", TextView.class);
    target.tableHeaderGf1 = Utils.findRequiredViewAsType(source, R.id.table_header_gf1, "field 'tableHeaderGf1'", TextView.class);
    target.tableHeaderGa1 = Utils.findRequiredViewAsType(source, R.id.table_header_ga1, "field 'tableHeaderGa1'", TextView.class);
    target.tableHeaderGd1 = Utils.findRequiredViewAsType(source, R.id.table_header_gd1, "field 'tableHeaderGd1'", TextView.class);
    target.tableHeaderPts1 = Utils.findRequiredViewAsType(source, R.id.table_header_pts1, "field 'tableHeaderPts1'", TextView.class);
    target.tableHeaderTeamNumber2 = Utils.findRequiredViewAsType(source, R.id.table_header_team_number2, "field 'tableHeaderTeamNumber2'", TextView.class);
    target.tableTeamLogo2 = Utils.findRequiredViewAsType(source, R.id.table_team_logo2, "field 'tableTeamLogo2'", ImageView.class);
    target.tableHeaderTeamName2 = Utils.findRequiredViewAsType(source, R.id.table_header_team_name2, "field 'tableHeaderTeamName2'", TextView.class);
    target.tableHeaderP2 = Utils.findRequiredViewAsType(source, R.id.table_header_p2, "field 'tableHeaderP2'", TextView.class);
    target.tableHeaderW2 = Utils.findRequiredViewAsType(source, R.id.table_header_w2, "field 'tableHeaderW2'", TextView.class);
    target.tableHeaderD2 = Utils.findRequiredViewAsType(source, R.id.table_header_d2, "field 'tableHeaderD2'", TextView.class);
    // The loss cell for row two; like rows three and four, it has no letter before the row number.
    target.tableHeader2 = Utils.findRequiredViewAsType(source, R.id.table_header2, "field 'tableHeader2'", TextView.class);
    target.tableHeaderGf2 = Utils.findRequiredViewAsType(source, R.id.table_header_gf2, "field 'tableHeaderGf2'", TextView.class);
    target.tableHeaderGa2 = Utils.findRequiredViewAsType(source, R.id.table_header_ga2, "field 'tableHeaderGa2'", TextView.class);
    target.tableHeaderGd2 = Utils.findRequiredViewAsType(source, R.id.table_header_gd2, "field 'tableHeaderGd2'", TextView.class);
    target.tableHeaderPts2 = Utils.findRequiredViewAsType(source, R.id.table_header_pts2, "field 'tableHeaderPts2'", TextView.class);
    target.tableHeaderTeamNumber3 = Utils.findRequiredViewAsType(source, R.id.table_header_team_number3, "field 'tableHeaderTeamNumber3'", TextView.class);
    target.tableTeamLogo3 = Utils.findRequiredViewAsType(source, R.id.table_team_logo3, "field 'tableTeamLogo3'", ImageView.class);
    target.tableHeaderTeamName3 = Utils.findRequiredViewAsType(source, R.id.table_header_team_name3, "field 'tableHeaderTeamName3'", TextView.class);
    target.tableHeaderP3 = Utils.findRequiredViewAsType(source, R.id.table_header_p3, "field 'tableHeaderP3'", TextView.class);
    target.tableHeaderW3 = Utils.findRequiredViewAsType(source, R.id.table_header_w3, "field 'tableHeaderW3'", TextView.class);
    target.tableHeaderD3 = Utils.findRequiredViewAsType(source, R.id.table_header_d3, "field 'tableHeaderD3'", TextView.class);
    target.tableHeader3 = Utils.findRequiredViewAsType(source, R.id.table_header3, "field 'tableHeader3'", TextView.class);
    target.tableHeaderGf3 = Utils.findRequiredViewAsType(source, R.id.table_header_gf3, "field 'tableHeaderGf3'", TextView.class);
    target.tableHeaderGa3 = Utils.findRequiredViewAsType(source, R.id.table_header_ga3, "field 'tableHeaderGa3'", TextView.class);
    target.tableHeaderGd3 = Utils.findRequiredViewAsType(source, R.id.table_header_gd3, "field 'tableHeaderGd3'", TextView.class);
    target.tableHeaderPts3 = Utils.findRequiredViewAsType(source, R.id.table_header_pts3, "field 'tableHeaderPts3'", TextView.class);
    // The fourth row's container, bound as a ViewGroup so the adapter can hide the whole row. Its
    // child views are still looked up one by one below. A view with visibility GONE remains in the
    // tree, so these lookups succeed whether or not the row is shown.
    target.fourthRow = Utils.findRequiredViewAsType(source, R.id.item4, "field 'fourthRow'", ViewGroup.class);
    target.tableHeaderTeamNumber4 = Utils.findRequiredViewAsType(source, R.id.table_header_team_number4, "field 'tableHeaderTeamNumber4'", TextView.class);
    target.tableTeamLogo4 = Utils.findRequiredViewAsType(source, R.id.table_team_logo4, "field 'tableTeamLogo4'", ImageView.class);
    target.tableHeaderTeamName4 = Utils.findRequiredViewAsType(source, R.id.table_header_team_name4, "field 'tableHeaderTeamName4'", TextView.class);
    target.tableHeaderP4 = Utils.findRequiredViewAsType(source, R.id.table_header_p4, "field 'tableHeaderP4'", TextView.class);
    target.tableHeaderW4 = Utils.findRequiredViewAsType(source, R.id.table_header_w4, "field 'tableHeaderW4'", TextView.class);
    target.tableHeaderD4 = Utils.findRequiredViewAsType(source, R.id.table_header_d4, "field 'tableHeaderD4'", TextView.class);
    target.tableHeader4 = Utils.findRequiredViewAsType(source, R.id.table_header4, "field 'tableHeader4'", TextView.class);
    target.tableHeaderGf4 = Utils.findRequiredViewAsType(source, R.id.table_header_gf4, "field 'tableHeaderGf4'", TextView.class);
    target.tableHeaderGa4 = Utils.findRequiredViewAsType(source, R.id.table_header_ga4, "field 'tableHeaderGa4'", TextView.class);
    target.tableHeaderGd4 = Utils.findRequiredViewAsType(source, R.id.table_header_gd4, "field 'tableHeaderGd4'", TextView.class);
    target.tableHeaderPts4 = Utils.findRequiredViewAsType(source, R.id.table_header_pts4, "field 'tableHeaderPts4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and set to null before any clearing. A second call then finds
    // null and throws instead of clearing twice.
    GroupsStandingsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the holder no longer holds any views. Adapter code that touches these
    // fields after unbind() would get a NullPointerException. The list must stay in step with the
    // fields set in the constructor.
    target.groupName = null;
    target.tableHeaderTeamNumber1 = null;
    target.tableTeamLogo1 = null;
    target.tableHeaderTeamName1 = null;
    target.tableHeaderP1 = null;
    target.tableHeaderW1 = null;
    target.tableHeaderD1 = null;
    target.tableHeaderl = null;
    target.tableHeaderGf1 = null;
    target.tableHeaderGa1 = null;
    target.tableHeaderGd1 = null;
    target.tableHeaderPts1 = null;
    target.tableHeaderTeamNumber2 = null;
    target.tableTeamLogo2 = null;
    target.tableHeaderTeamName2 = null;
    target.tableHeaderP2 = null;
    target.tableHeaderW2 = null;
    target.tableHeaderD2 = null;
    target.tableHeader2 = null;
    target.tableHeaderGf2 = null;
    target.tableHeaderGa2 = null;
    target.tableHeaderGd2 = null;
    target.tableHeaderPts2 = null;
    target.tableHeaderTeamNumber3 = null;
    target.tableTeamLogo3 = null;
    target.tableHeaderTeamName3 = null;
    target.tableHeaderP3 = null;
    target.tableHeaderW3 = null;
    target.tableHeaderD3 = null;
    target.tableHeader3 = null;
    target.tableHeaderGf3 = null;
    target.tableHeaderGa3 = null;
    target.tableHeaderGd3 = null;
    target.tableHeaderPts3 = null;
    target.fourthRow = null;
    target.tableHeaderTeamNumber4 = null;
    target.tableTeamLogo4 = null;
    target.tableHeaderTeamName4 = null;
    target.tableHeaderP4 = null;
    target.tableHeaderW4 = null;
    target.tableHeaderD4 = null;
    target.tableHeader4 = null;
    target.tableHeaderGf4 = null;
    target.tableHeaderGa4 = null;
    target.tableHeaderGd4 = null;
    target.tableHeaderPts4 = null;
  }
}
