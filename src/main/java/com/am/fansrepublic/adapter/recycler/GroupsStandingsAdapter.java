/*
 * Shows one card per Group in a RecyclerView, with a standings table of three or four team rows.
 * onCreateViewHolder inflates standings_group_item, and ViewHolder's constructor binds its fields
 * through ButterKnife. onBindViewHolder then takes the group at the given position and fills rows
 * one to three from tables 0 to 2. It fills row four only when the group has exactly four tables
 * and hides that row otherwise. Each row's logo is loaded through GlideApp using the context
 * passed at construction. When the list is null, getItemCount reports 20 and onBindViewHolder
 * fills nothing.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.model.Group;
import com.am.fansrepublic.model.Table;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GroupsStandingsAdapter extends RecyclerView.Adapter<GroupsStandingsAdapter.ViewHolder> {

    /**
     * The list object passed to the constructor is kept as is and may be null; position in it is
     * the adapter position.
     */
    private List<Group> groupsList;
    /**
     * Used only as the Glide request scope when loading logos.
     */
    private Context context;

    /**
     * Accepts a null list; the log line writes the list's toString under the tag "ttt".
     */
    public GroupsStandingsAdapter(Context context, List<Group> groupsList) {
        Log.d("ttt","GroupsStandingsAdapter:"+groupsList);
        this.groupsList = groupsList;
        this.context = context;
    }

    /**
     * The suffixes 1 to 4 match the index in group.getTables(), so 1 is get(0). fourthRow wraps the
     * whole fourth row so it can be hidden as one unit.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.table_header_team_number1)
        TextView tableHeaderTeamNumber1;
        @BindView(R.id.table_team_logo1)
        ImageView tableTeamLogo1;
        @BindView(R.id.table_header_team_name1)
        TextView tableHeaderTeamName1;
        @BindView(R.id.table_header_p1)
        TextView tableHeaderP1;
        @BindView(R.id.table_header_w1)
        TextView tableHeaderW1;
        @BindView(R.id.table_header_d1)
        TextView tableHeaderD1;
        @BindView(R.id.table_headerl)
        TextView tableHeaderl;
        @BindView(R.id.table_header_gf1)
        TextView tableHeaderGf1;
        @BindView(R.id.table_header_ga1)
        TextView tableHeaderGa1;
        @BindView(R.id.table_header_gd1)
        TextView tableHeaderGd1;
        @BindView(R.id.table_header_pts1)
        TextView tableHeaderPts1;
        @BindView(R.id.table_header_team_number2)
        TextView tableHeaderTeamNumber2;
        @BindView(R.id.table_team_logo2)
        ImageView tableTeamLogo2;
        @BindView(R.id.table_header_team_name2)
        TextView tableHeaderTeamName2;
        @BindView(R.id.table_header_p2)
        TextView tableHeaderP2;
        @BindView(R.id.table_header_w2)
        TextView tableHeaderW2;
        @BindView(R.id.table_header_d2)
        TextView tableHeaderD2;
        @BindView(R.id.table_header2)
        TextView tableHeader2;
        @BindView(R.id.table_header_gf2)
        TextView tableHeaderGf2;
        @BindView(R.id.table_header_ga2)
        TextView tableHeaderGa2;
        @BindView(R.id.table_header_gd2)
        TextView tableHeaderGd2;
        @BindView(R.id.table_header_pts2)
        TextView tableHeaderPts2;
        @BindView(R.id.table_header_team_number3)
        TextView tableHeaderTeamNumber3;
        @BindView(R.id.table_team_logo3)
        ImageView tableTeamLogo3;
        @BindView(R.id.table_header_team_name3)
        TextView tableHeaderTeamName3;
        @BindView(R.id.table_header_p3)
        TextView tableHeaderP3;
        @BindView(R.id.table_header_w3)
        TextView tableHeaderW3;
        @BindView(R.id.table_header_d3)
        TextView tableHeaderD3;
        @BindView(R.id.table_header3)
        TextView tableHeader3;
        @BindView(R.id.table_header_gf3)
        TextView tableHeaderGf3;
        @BindView(R.id.table_header_ga3)
        TextView tableHeaderGa3;
        @BindView(R.id.table_header_gd3)
        TextView tableHeaderGd3;
        @BindView(R.id.table_header_pts3)
        TextView tableHeaderPts3;
        @BindView(R.id.item4)
        ViewGroup fourthRow;
        @BindView(R.id.table_header_team_number4)
        TextView tableHeaderTeamNumber4;
        @BindView(R.id.table_team_logo4)
        ImageView tableTeamLogo4;
        @BindView(R.id.table_header_team_name4)
        TextView tableHeaderTeamName4;
        @BindView(R.id.table_header_p4)
        TextView tableHeaderP4;
        @BindView(R.id.table_header_w4)
        TextView tableHeaderW4;
        @BindView(R.id.table_header_d4)
        TextView tableHeaderD4;
        @BindView(R.id.table_header4)
        TextView tableHeader4;
        @BindView(R.id.table_header_gf4)
        TextView tableHeaderGf4;
        @BindView(R.id.table_header_ga4)
        TextView tableHeaderGa4;
        @BindView(R.id.table_header_gd4)
        TextView tableHeaderGd4;
        @BindView(R.id.table_header_pts4)
        TextView tableHeaderPts4;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself; parent is passed so the
     * row's layout params are resolved against it.
     */
    @Override
    public GroupsStandingsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GroupsStandingsAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.standings_group_item, viewGroup, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // With a null list nothing is set, so the 20 placeholder rows from getItemCount show
        // whatever the layout defines.
        if(groupsList!=null){
            Log.d("ttt", "onBindViewHolder:Positition:" + position);
            // A position past the end of the list leaves the holder showing its previous content.
            if (position < groupsList.size()) {
                Group group = groupsList.get(position);
                viewHolder.groupName.setText(group.getGroup());

                // Rows one to three read tables 0 to 2 without a size check. A group with fewer
                // than three tables throws IndexOutOfBoundsException here or below.
                Table table=group.getTables().get(0);

                // Concatenating with "" turns each value into a String. If a getter returned an
                // int, setText(int) would instead treat it as a string resource id.
                viewHolder.tableHeaderTeamNumber1.setText(table.getPos()+"");
                viewHolder.tableHeaderTeamName1.setText(table.getTeamName());
                viewHolder.tableHeaderP1.setText(table.getPlayed()+"");
                viewHolder.tableHeaderW1.setText(table.getWins()+"");
                viewHolder.tableHeaderD1.setText(table.getDraws()+"");
                // Losses go into tableHeaderl, the row-one cell whose id lacks the usual suffix.
                viewHolder.tableHeaderl.setText(table.getLoses()+"");
                viewHolder.tableHeaderGf1.setText(table.getGf()+"");
                viewHolder.tableHeaderGa1.setText(table.getGa()+"");
                viewHolder.tableHeaderGd1.setText(table.getGd()+"");
                viewHolder.tableHeaderPts1.setText(table.getPoints()+"");

                // The logo path carries a "{SIZE}" placeholder that becomes "64" and is appended
                // to the fixed base address. For example, "teams/{SIZE}/a.png" becomes
                // "…/teams/64/a.png". A null logo path throws NullPointerException at replace.
                String url = table.getTeamLogo();
                String picWidth= "64";
                String urlPic = "https://www.matchday.example/" + url.replace("{SIZE}", picWidth);

                // Glide loads asynchronously and replaces any earlier request on the same
                // ImageView, so a recycled holder does not end up with a previous group's logo.
                // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk.
                GlideApp.with(context)
                        .load(urlPic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.tableTeamLogo1);



                // Row two repeats the row-one steps using table 1; the loss cell is tableHeader2.
                table=group.getTables().get(1);

                viewHolder.tableHeaderTeamNumber2.setText(table.getPos()+"");
                viewHolder.tableHeaderTeamName2.setText(table.getTeamName());
                viewHolder.tableHeaderP2.setText(table.getPlayed()+"");
                viewHolder.tableHeaderW2.setText(table.getWins()+"");
                viewHolder.tableHeaderD2.setText(table.getDraws()+"");
                viewHolder.tableHeader2.setText(table.getLoses()+"");
                viewHolder.tableHeaderGf2.setText(table.getGf()+"");
                viewHolder.tableHeaderGa2.setText(table.getGa()+"");
                viewHolder.tableHeaderGd2.setText(table.getGd()+"");
                viewHolder.tableHeaderPts2.setText(table.getPoints()+"");

                url = table.getTeamLogo();
                picWidth= "64";
                urlPic = "https://www.matchday.example/" + url.replace("{SIZE}", picWidth);

                GlideApp.with(context)
                        .load(urlPic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.tableTeamLogo2);



                // Row three repeats the same steps using table 2.
                table=group.getTables().get(2);

                viewHolder.tableHeaderTeamNumber3.setText(table.getPos()+"");
                viewHolder.tableHeaderTeamName3.setText(table.getTeamName());
                viewHolder.tableHeaderP3.setText(table.getPlayed()+"");
                viewHolder.tableHeaderW3.setText(table.getWins()+"");
                viewHolder.tableHeaderD3.setText(table.getDraws()+"");
                viewHolder.tableHeader3.setText(table.getLoses()+"");
                viewHolder.tableHeaderGf3.setText(table.getGf()+"");
                viewHolder.tableHeaderGa3.setText(table.getGa()+"");
                viewHolder.tableHeaderGd3.setText(table.getGd()+"");
                viewHolder.tableHeaderPts3.setText(table.getPoints()+"");

                url = table.getTeamLogo();
                picWidth= "64";
                urlPic = "https://www.matchday.example/" + url.replace("{SIZE}", picWidth);

                GlideApp.with(context)
                        .load(urlPic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.tableTeamLogo3);

                // Visibility is set in both branches because holders are reused. A holder that
                // last showed a four-team group must hide row four for a three-team group. A size
                // other than four, such as five, also hides the row and ignores any tables after
                // index 2.
                if(group.getTables().size()==4){
                    viewHolder.fourthRow.setVisibility(View.VISIBLE);
                    table=group.getTables().get(3);

                    viewHolder.tableHeaderTeamNumber4.setText(table.getPos()+"");
                    viewHolder.tableHeaderTeamName4.setText(table.getTeamName());
                    viewHolder.tableHeaderP4.setText(table.getPlayed()+"");
                    viewHolder.tableHeaderW4.setText(table.getWins()+"");
                    viewHolder.tableHeaderD4.setText(table.getDraws()+"");
                    viewHolder.tableHeader4.setText(table.getLoses()+"");
                    viewHolder.tableHeaderGf4.setText(table.getGf()+"");
                    viewHolder.tableHeaderGa4.setText(table.getGa()+"");
                    viewHolder.tableHeaderGd4.setText(table.getGd()+"");
                    viewHolder.tableHeaderPts4.setText(table.getPoints()+"");

                    url = table.getTeamLogo();
                    picWidth= "64";
                    urlPic = "https://www.matchday.example/" + url.replace("{SIZE}", picWidth);

                    GlideApp.with(context)
                            .load(urlPic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.tableTeamLogo4);
                }else {
                    // GONE also removes the row's space. Its views keep their old text and logo,
                    // which stay unseen until a four-table group rebinds them.
                    viewHolder.fourthRow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The count drives how many times onBindViewHolder is called, one position per group.
     */
    @Override
    public int getItemCount() {
        if(groupsList!=null){
            return groupsList.size();
        }else {
            // With no list, 20 rows are laid out and bound. onBindViewHolder skips them all, so
            // each shows only the layout's default content.
            return 20;//Default Initialization
        }
    }
}
