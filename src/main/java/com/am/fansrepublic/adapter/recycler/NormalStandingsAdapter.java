/*
 * Feeds a RecyclerView one standings row per Table in the first group of the list. Each row shows
 * position, team name, logo, the P/W/D/L and GF/GA/GD columns, and points. getItemViewType
 * alternates the type between 2 and 1 by row parity, and onCreateViewHolder passes that type to
 * ViewHolder to pick a background colour. The colour is therefore fixed when a holder is created,
 * and a recycled holder is only reused for rows of the same type. While the list is null,
 * getItemCount reports 20 rows and binding leaves them unfilled.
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

public class NormalStandingsAdapter extends RecyclerView.Adapter<NormalStandingsAdapter.ViewHolder> {

    /**
     * May be null until data arrives, and only element 0 is ever read. The constructor stores the
     * caller's reference as is.
     */
    private List<Group> groupsList;
    private Context context;

    public NormalStandingsAdapter(Context context, List<Group> groupsList) {
        this.groupsList = groupsList;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.table_header_team_number)
        TextView tableHeaderTeamNumber;
        @BindView(R.id.table_header_team_name)
        TextView tableHeaderTeamName;
        @BindView(R.id.table_team_logo)
        ImageView tableTeamLogo;
        @BindView(R.id.table_header_p)
        TextView tableHeaderP;
        @BindView(R.id.table_header_w)
        TextView tableHeaderW;
        @BindView(R.id.table_header_d)
        TextView tableHeaderD;
        @BindView(R.id.table_header_l)
        TextView tableHeaderL;
        @BindView(R.id.table_header_gf)
        TextView tableHeaderGf;
        @BindView(R.id.table_header_ga)
        TextView tableHeaderGa;
        @BindView(R.id.table_header_gd)
        TextView tableHeaderGd;
        @BindView(R.id.table_header_pts)
        TextView tableHeaderPts;

        /**
         * viewType 1 selects the odd-row colour and any other value the even one. For example,
         * position 3 gives 3 % 2 = 1, so the type is 1 and the colour is table_raw_odd.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            // Must run before any annotated field is read; until then all eleven views are null.
            ButterKnife.bind(this, itemView);

            if (viewType == 1) {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.table_raw_odd));
            } else {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.table_taw_even));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; parent is still passed so the layout params resolve.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tables_table_raw, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Log.d("ttt", "onBindViewHolder:" + groupsList);
        if (groupsList != null) {
            // Rows index straight into the first group's tables. The position stays in range
            // because getItemCount counts that same list.
            Table table = groupsList.get(0).getTables().get(position);
            // Numbers are turned into strings with "" + because setText(int) would treat an int as
            // a string resource id.
            holder.tableHeaderTeamNumber.setText("" + table.getPos());
            holder.tableHeaderTeamName.setText(table.getTeamName());
            holder.tableHeaderP.setText("" + table.getPlayed());
            holder.tableHeaderW.setText("" + table.getWins());
            holder.tableHeaderD.setText("" + table.getDraws());
            holder.tableHeaderL.setText("" + table.getLoses());
            holder.tableHeaderGf.setText("" + table.getGf());
            holder.tableHeaderGa.setText("" + table.getGa());
            holder.tableHeaderGd.setText("" + table.getGd());
            holder.tableHeaderPts.setText("" + table.getPoints());
            // The logo path holds a {SIZE} placeholder, which is replaced with 64 before the path
            // is appended to the site root. For example, "logos/{SIZE}/t.png" becomes
            // ".../logos/64/t.png".
            String teamFlagUrl = "https://www.sports-portal.example/" + table.getTeamLogo().replace("{SIZE}", "64");
            // DiskCacheStrategy.ALL keeps both the downloaded image and its resized form on disk,
            // so scrolling back to a row does not download it again.
            GlideApp.with(context).load(teamFlagUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.tableTeamLogo);
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with the list read in onBindViewHolder, or binding would index past the end
        // of the tables.
        if (groupsList != null) {
            return groupsList.get(0).getTables().size();
        } else
            return 20; // predefined row count shown until the data is loaded from the server
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 2 (even colour) and position 1 gets type 1 (odd colour), giving
        // alternating stripes.
        if (position % 2 == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
