/*
 * Shows a table of goal scorers in a RecyclerView, one row per Scorer with rank, name, team, goal
 * count and team logo. getItemViewType tags each row by the parity of its position.
 * onCreateViewHolder passes that tag to the ViewHolder, which paints the row background once when
 * it is created. onBindViewHolder then fills the text fields and loads the logo through Glide.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.model.Scorer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ScorersAdapter extends RecyclerView.Adapter<ScorersAdapter.ViewHolder> {


    /**
     * Rows are read from this list as given; it may be null, and then rows are created but left
     * empty.
     */
    private List<Scorer> scorersList;
    private Context context;

    public ScorersAdapter(Context context, List<Scorer> scorersList) {
        this.scorersList = scorersList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value from getItemViewType, passed on so the holder can pick its
        // background colour.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scorers_table_raw, parent,
                false), viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scorers_header_player_number)
        TextView scorersHeaderPlayerNumber;
        @BindView(R.id.scorers_header_player_name)
        TextView scorersHeaderPlayerName;
        @BindView(R.id.scorers_header_player_team_logo)
        ImageView scorersHeaderPlayerTeamLogo;
        @BindView(R.id.scorers_header_player_team)
        TextView scorersHeaderPlayerTeam;
        @BindView(R.id.scorers_header_player_goals)
        TextView scorersHeaderPlayerGoals;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Type 1 marks odd positions; RecyclerView reuses a holder only for the same view
            // type, so the colour set here stays right after recycling.
            if (viewType == 1) {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.table_raw_odd));
            } else {
                itemView.setBackgroundColor(itemView.getResources().getColor(R.color.table_taw_even));
            }

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (scorersList != null) {
            Scorer s = scorersList.get(position);
            // Numbers are joined to an empty string to pass text, because an int given to setText
            // is taken as a resource id.
            holder.scorersHeaderPlayerNumber.setText("" + s.getPlayerPosition());
            holder.scorersHeaderPlayerName.setText(s.getPlayerName());
            holder.scorersHeaderPlayerTeam.setText(s.getTeamName());
            holder.scorersHeaderPlayerGoals.setText("" + s.getGoals());

            // The {SIZE} placeholder in the logo path becomes 64, so "logos/{SIZE}/t.png" turns
            // into "logos/64/t.png" under the fixed site base; Glide caches both the source and
            // the resized image on disk.
            GlideApp
                    .with(context)
                    .load("https://www.sportsportal.example/" + (s.getTeamLogo().replace("{SIZE}", "64")))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.scorersHeaderPlayerTeamLogo);
        }
    }


    @Override
    public int getItemCount() {

        if (scorersList != null)
            return scorersList.size();

        // With no list, 20 rows are reported, and onBindViewHolder leaves all of them unfilled.
        return 20;
    }

    /*
    FOR THE TABLE ITEMS COLORS
     */
    @Override
    public int getItemViewType(int position) {

        // Position 0 gives 2 (table_taw_even colour) and position 3 gives 1 (table_raw_odd
        // colour).
        if (position % 2 == 0)
            return 2;

        return 1;
    }


}
