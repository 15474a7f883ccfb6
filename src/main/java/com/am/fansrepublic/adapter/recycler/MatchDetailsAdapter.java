/*
 * Lists a match's events, one row each, with the minute shown and the event placed on the home
 * side or the other side. The adapter keeps the caller's list reference itself, not a copy, and
 * nothing here adds to that list or sends change notifications. Each bind shows one side's icon
 * and name, hides the other side's, and picks the icon from the event type.
 */
package com.am.fansrepublic.adapter.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.model.Event;

import java.util.List;

public class MatchDetailsAdapter extends RecyclerView.Adapter<MatchDetailsAdapter.MViewHolder> {

    //region Variables
    List<Event> events;
    //endregion

    //region Constructor
    public MatchDetailsAdapter(List<Event> events) {
        // A null list is allowed: getItemCount then returns 0 and no row is bound.
        this.events = events;
    }
    //endregion

    @Override
    @NonNull
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_matchdetails, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        if (events != null) {
            Event event = events.get(position);
            // The minute becomes plain text, for example 45 shows as "45".
            String time = String.valueOf(event.getMin());
            // Any side other than exactly "home", including other casing, goes to the else branch.
            // A null side throws NullPointerException here.
            if (event.getSide().equals("home")) {
                holder.matchdetailsTeamOneIcon.setVisibility(View.VISIBLE);
                holder.matchdetailsTeamOnePlayerName.setVisibility(View.VISIBLE);
                // All four side views get a visibility on every bind because rows are reused.
                // INVISIBLE rather than GONE keeps the hidden side's space in the layout.
                holder.matchdetailsTeamTwoIcon.setVisibility(View.INVISIBLE);
                holder.matchdetailsTeamTwoPlayerName.setVisibility(View.INVISIBLE);
                holder.matchdetailsTime.setText(time);
                // "YC" gets the yellow-card icon, "RC" gets the red-card icon, and every other
                // type gets the ball icon. A null type throws here.
                if (event.getType().equals("YC")) {
                    holder.matchdetailsTeamOneIcon.setImageResource(R.drawable.ic_fanhall_yellow_card);
                } else if (event.getType().equals("RC")) {
                    holder.matchdetailsTeamOneIcon.setImageResource(R.drawable.ic_fanhall_red_card);
                } else {
                    holder.matchdetailsTeamOneIcon.setImageResource(R.drawable.ic_ball);
                }
                holder.matchdetailsTeamOnePlayerName.setText(event.getPlayerName());
            } else {
                // Mirror of the home branch, applied to the second team's views.
                holder.matchdetailsTeamTwoIcon.setVisibility(View.VISIBLE);
                holder.matchdetailsTeamTwoPlayerName.setVisibility(View.VISIBLE);
                holder.matchdetailsTeamOneIcon.setVisibility(View.INVISIBLE);
                holder.matchdetailsTeamOnePlayerName.setVisibility(View.INVISIBLE);
                holder.matchdetailsTime.setText(time);
                if (event.getType().equals("YC")) {
                    holder.matchdetailsTeamTwoIcon.setImageResource(R.drawable.ic_fanhall_yellow_card);
                } else if (event.getType().equals("RC")) {
                    holder.matchdetailsTeamTwoIcon.setImageResource(R.drawable.ic_fanhall_red_card);
                } else {
                    holder.matchdetailsTeamTwoIcon.setImageResource(R.drawable.ic_ball);
                }
                holder.matchdetailsTeamTwoPlayerName.setText(event.getPlayerName());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (events != null) {
            return events.size();
        }
        return 0;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.matchdetails_time)
        TextView matchdetailsTime;
        @BindView(R.id.matchdetails_team_one_player_name)
        TextView matchdetailsTeamOnePlayerName;
        @BindView(R.id.matchdetails_team_one_icon)
        ImageView matchdetailsTeamOneIcon;
        @BindView(R.id.matchdetails_team_two_icon)
        ImageView matchdetailsTeamTwoIcon;
        @BindView(R.id.matchdetails_team_two_player_name)
        TextView matchdetailsTeamTwoPlayerName;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
