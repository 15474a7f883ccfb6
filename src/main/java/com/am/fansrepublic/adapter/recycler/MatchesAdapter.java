/*
 * Feeds a list of competition matches into a RecyclerView, where each entry becomes either a date
 * divider row or a match card showing team names, logos, score, cheer counts and action buttons.
 * getItemViewType picks the row kind per position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the same list entry. The list passed to the
 * constructor is the only data source and may be null; the adapter then reports 20 unbound rows,
 * and every click handler returns early. Cheering a team is kept only in each card holder's own
 * state and is reset whenever the card is rebound.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.GlideRequest;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.model.CompetitionMatch;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = MatchesAdapter.class.getSimpleName();
    /**
     * Used for Glide requests, drawable and color lookups, and the Intents started from the action
     * buttons.
     */
    private Context context;

    /**
     * The adapter stores the reference it is given, so every bind and click reads the list's
     * current entry at that position.
     */
    private List<CompetitionMatch> competitionMatchList;

    public MatchesAdapter(Context context, List<CompetitionMatch> competitionMatchList) {
        this.context = context;
        this.competitionMatchList = competitionMatchList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 888 is the value getItemViewType returns for entries with a date label. Any other type,
        // including the default from super, gets a match card.
        if (viewType == 888) {
            //divider
            return new DividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matches_match_divider, parent, false));
        } else {
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_match, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // With a null list nothing is bound, so the 20 rows getItemCount reports keep the layout's
        // own contents.
        if (competitionMatchList != null) {
            CompetitionMatch competitionMatch = competitionMatchList.get(position);

            // The holder's class, chosen by onCreateViewHolder from the view type, decides which
            // branch runs; both branches read the same entry.
            if (holder instanceof DividerViewHolder) {
                ((DividerViewHolder) holder).label.setText(competitionMatch.getMatchDateLabel());
            } else {
                Log.d(TAG, "onBindViewHolder:Matchs:" + competitionMatch);

                // Each logo path has its {SIZE} placeholder replaced by 64 and is appended to a
                // fixed base. For example, a path "teams/{SIZE}/7.png" becomes
                // ".../teams/64/7.png". getLogo1 and getLogo2 must be non-null for match entries,
                // or replace throws.
                String team1IconUrl = "https://www.matchhub.example/" + competitionMatch.getLogo1().replace("{SIZE}", "64");
                String team2IconUrl = "https://www.matchhub.example/" + competitionMatch.getLogo2().replace("{SIZE}", "64");

                // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk,
                // so cards scrolled back into view reload from the cache. Loading into a reused
                // ImageView replaces whatever request it held before.
                GlideRequest<Drawable> teamOneImageRequest = GlideApp.with(context)
                        .load(team1IconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                ViewHolder matchViewHolder = (ViewHolder) holder;
                teamOneImageRequest.into(matchViewHolder.matchTeamOneIcon);
                GlideApp.with(context)
                        .load(team2IconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(matchViewHolder.matchTeamTwoIcon);
                Log.d(TAG, "onBindViewHolder:matchesList:[" + competitionMatchList + "]");
                matchViewHolder.matchTeamOneName.setText(competitionMatch.getTeam1());
                matchViewHolder.matchTeamTwoName.setText(competitionMatch.getTeam2());

                // A null score leaves the result text empty.
                if (competitionMatch.getScore() != null) {
                    matchViewHolder.matchResult.setText(competitionMatch.getScore());
                } else {
                    matchViewHolder.matchResult.setText("");
                }

                // Concatenating with an empty string hands setText the number as text, so it is
                // not taken as a string resource id.
                matchViewHolder.teamOneCheersCount.setText(competitionMatch.getCheers1() + "");
                matchViewHolder.teamTwoCheersCount.setText(competitionMatch.getCheers2() + "");

                // The green circle is set as the left drawable of the time label on every bind;
                // only the label's visibility below varies per match.
                Drawable startDrawable = ContextCompat.getDrawable(context, R.drawable.ic_green_circle);
                matchViewHolder.matchTimeOut.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);

                // INVISIBLE rather than GONE keeps the label's space, so the card layout does not
                // shift between live and not-live matches.
                if (competitionMatch.getLiveStatus() == null) {
                    matchViewHolder.matchTimeOut.setVisibility(View.INVISIBLE);
                } else {
                    matchViewHolder.matchTimeOut.setVisibility(View.VISIBLE);
                }
                // A match without video gets GONE, so the remaining buttons in the actions row
                // take up its space.
                if (!competitionMatch.getHasVideo()) {
                    matchViewHolder.matchActionVideo.setVisibility(View.GONE);
                } else {
                    matchViewHolder.matchActionVideo.setVisibility(View.VISIBLE);
                }

                // A reused card starts with neither team cheered.
                matchViewHolder.cheeredTeam = 0;
                // The icons and bar tints must match cheeredTeam = 0, because the cheer listeners
                // choose their next state from that field alone.
                matchViewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                matchViewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                matchViewHolder.matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
                matchViewHolder.matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a list every position falls back to the default type, so onCreateViewHolder
        // builds match cards for the 20 placeholder rows.
        if (competitionMatchList == null) {
            return super.getItemViewType(position);
        }
        CompetitionMatch competitionMatch = competitionMatchList.get(position);
        // A non-null date label selects the divider type; no other field of the entry is checked.
        if (competitionMatch.getDateLabel() != null) {
            return 888;//special divider
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (competitionMatchList != null) {
            return competitionMatchList.size();
        }
        // 20 is the row count while the list is null. Those rows stay unbound, and their clicks do
        // nothing.
        return 20;
    }

    /**
     * Card for one match. It holds the bound views plus the per-card cheer state that the
     * constructor's listeners read and change.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_one_cheers_count)
        TextView teamOneCheersCount;
        @BindView(R.id.team_two_cheers_count)
        TextView teamTwoCheersCount;
        @BindView(R.id.match_team_one_name)
        TextView matchTeamOneName;
        @BindView(R.id.match_team_two_name)
        TextView matchTeamTwoName;
        @BindView(R.id.match_team_one_icon)
        ImageView matchTeamOneIcon;
        @BindView(R.id.match_team_two_icon)
        ImageView matchTeamTwoIcon;
        @BindView(R.id.match_time_out)
        TextView matchTimeOut;
        @BindView(R.id.match_card)
        CardView matchCard;
        @BindView(R.id.relatvie)
        RelativeLayout relatvie;
        @BindView(R.id.match_cheer_team_one_icon)
        ImageView team_one_cheer_icon;
        @BindView(R.id.match_cheer_team_two_icon)
        ImageView team_two_cheer_icon;
        @BindView(R.id.match_action_video)
        ImageView matchActionVideo;
        @BindView(R.id.match_action_comments)
        ImageView matchActionComments;
        @BindView(R.id.match_action_field)
        ImageView matchActionField;
        @BindView(R.id.match_actions_layout)
        LinearLayout matchActionsLayout;
        @BindView(R.id.match_relative_layout)
        RelativeLayout matchRelativeLayout;
        @BindView(R.id.match_result)
        TextView matchResult;
        @BindView(R.id.match_cheer_team_one_bar)
        View matchCheerTeamOneBar;
        @BindView(R.id.match_cheer_team_two_bar)
        View matchCheerTeamTwoBar;
        /**
         * The cheer shown on this card: 1 means team one is cheered and 2 means team two.
         */
        private int cheeredTeam = 0;//if neither has cheered yet

        /**
         * Listeners are attached once here, when the holder is created, not on each bind. They
         * look up the match through getAdapterPosition at click time, so a recycled card opens the
         * match it currently shows.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            // Must run before the listener setup below, which dereferences the bound fields.
            ButterKnife.bind(this, itemView);

            // Tapping the card body opens the details screen with IntentSource "details", the same
            // extra the field button sends.
            matchRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder rows shown before the list arrives open nothing.
                    if (competitionMatchList == null) return;
                    // Uses itemView's context. The action buttons below build their Intent with
                    // the adapter's context and start it from the clicked view's context.
                    Intent intent = new Intent(itemView.getContext(), MatchDetailsActivity.class);
                    intent.putExtra("matchId", competitionMatchList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "details");
                    itemView.getContext().startActivity(intent);
                }
            });

            initCheersButtonsListeners();

            // The three action buttons differ only in the IntentSource extra: "comments" here,
            // "details" for the field button and "highlights" for the video button.
            matchActionComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (competitionMatchList == null) return;
                    Intent intent = new Intent(context, MatchDetailsActivity.class);
                    intent.putExtra("matchId", competitionMatchList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "comments");
                    v.getContext().startActivity(intent);
                }
            });
            matchActionField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (competitionMatchList == null) return;
                    Intent intent = new Intent(context, MatchDetailsActivity.class);
                    intent.putExtra("matchId", competitionMatchList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "details");
                    v.getContext().startActivity(intent);
                }
            });
            matchActionVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (competitionMatchList == null) return;
                    Intent intent = new Intent(context, MatchDetailsActivity.class);
                    intent.putExtra("matchId", competitionMatchList.get(getAdapterPosition()).getId());
                    intent.putExtra("IntentSource", "highlights");
                    v.getContext().startActivity(intent);
                }
            });
        }

        /**
         * Toggles the cheer through the card's cheeredTeam value. Tapping the cheered team again
         * clears it to 0. Tapping the other team moves the cheer across and resets the first
         * team's icon and bar to the inactive look.
         */
        private void initCheersButtonsListeners() {
            // Worked example: with cheeredTeam at 2, a tap here activates icon one, deactivates
            // icon two, tints bar one with the team one color and bar two with the zero color, and
            // ends at 1.
            team_one_cheer_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cheeredTeam == 0) {
                        team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        cheeredTeam = 1;
                        matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_one_color));
                    } else if (cheeredTeam == 1) {
                        team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        cheeredTeam = 0;
                        matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
                    } else if (cheeredTeam == 2) {
                        team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_one_color));
                        matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
                        cheeredTeam = 1;
                    }
                }
            });
            // Mirrors team one's listener. From 1 a tap moves the cheer to team two and ends at 2;
            // from 2 it clears to 0.
            team_two_cheer_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cheeredTeam == 0) {
                        team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_two_color));
                        cheeredTeam = 2;
                    } else if (cheeredTeam == 1) {
                        team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
                        matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_two_color));
                        cheeredTeam = 2;
                    } else if (cheeredTeam == 2) {
                        team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
                        cheeredTeam = 0;
                    }
                }
            });
        }
    }

    /**
     * Holder for the divider row. Only the date label is bound, and the row has no click
     * listeners.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.match_divider_date_label)
        TextView label;

        public DividerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
