/*
 * Fills a list of four rows, each showing a header and the top five of one category: leagues,
 * teams, national teams or players. Tapping a league entry opens that league's results. The
 * constructor stores the rankings in a static field that both onBindViewHolder and the holders'
 * click listeners read, so the adapter built most recently decides what every holder sees.
 * onBindViewHolder picks the category list by position, writes rank and name text, and starts a
 * Glide image load for each entry. ViewHolder binds its views through ButterKnife and attaches one
 * listener per entry slot: a tap in the league row replaces the main frame with a ResultsFragment
 * for that competition, and a tap in the team row only logs the team id.
 */
package com.am.fansrepublic.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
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
import com.am.fansrepublic.R;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.Rankings;
import com.am.fansrepublic.model.TopLeague;
import com.am.fansrepublic.model.TopNationalTeam;
import com.am.fansrepublic.model.TopPlayer;
import com.am.fansrepublic.model.TopTeam;
import com.am.fansrepublic.network.FansRepublicService;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingsAdapter extends RecyclerView.Adapter<RankingsAdapter.ViewHolder> {
    private static final String TAG = "ttt";
    /**
     * Used only for the Glide requests in onBindViewHolder. The click listeners get their activity
     * from the clicked view instead.
     */
    private Context context;
    // Shared with the view holders' click listeners.
    private static Rankings rankings;

    public RankingsAdapter(Context context, Rankings rankings) {
        // The assignment goes to the static field through this, so building a second adapter
        // replaces the rankings that every existing adapter and holder reads. A null value is
        // accepted and makes getItemCount return its fixed count of 16.
        this.rankings = rankings;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so the separate type given to position 0 by getItemViewType still gets the same layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_rc_item, parent, false);
        // The holder binds its views and sets its five click listeners in its constructor. That
        // work therefore happens once per created holder, not on every bind.
        return new ViewHolder(itemView);
    }

    // Rows: 0 leagues, 1 teams, 2 national teams, 3 players; each shows its top five.
    @Override

    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // With no rankings nothing is written, so the 16 rows reported by getItemCount keep
        // whatever the layout or an earlier bind put in them.
        if (rankings != null) {
            if (position == 0) {
                holder.rankingsHeaderTxt.setText("Top Leagues");
                // Indexes 0 to 4 are read without a size check. Each category list must hold at
                // least five entries, or get throws IndexOutOfBoundsException and the bind fails.
                TopLeague topLeague = rankings.getTopLeagues().get(0);
                holder.rankings1ndTxt.setText(topLeague.getRank());
                holder.rankings1ndName.setText(topLeague.getCompName());

                // The logo path holds a {SIZE} placeholder that is replaced before the path is
                // appended to the fixed host prefix; for example 'logos/{SIZE}/7.png' becomes
                // 'logos/64/7.png'. A null logo would throw here. DiskCacheStrategy.ALL stores
                // both the downloaded source and the decoded image on disk, so a later rebind of
                // the row can load from that cache.
                GlideApp.with(context).load("https://www.scoreboard.example/"+topLeague.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings1ndImg);

                // The same local is reused for each slot. Slot n of the layout takes entry n-1 of
                // the list, so slot 2 shows index 1.
                topLeague = rankings.getTopLeagues().get(1);
                holder.rankings2ndTxt.setText(topLeague.getRank());
                holder.rankings2ndName.setText(topLeague.getCompName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topLeague.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings2ndImg);

                topLeague = rankings.getTopLeagues().get(2);
                holder.rankings3ndTxt.setText(topLeague.getRank());
                holder.rankings3ndName.setText(topLeague.getCompName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topLeague.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings3ndImg);

                topLeague = rankings.getTopLeagues().get(3);
                holder.rankings4ndTxt.setText(topLeague.getRank());
                holder.rankings4ndName.setText(topLeague.getCompName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topLeague.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings4ndImg);

                topLeague = rankings.getTopLeagues().get(4);
                holder.rankings5ndTxt.setText(topLeague.getRank());
                holder.rankings5ndName.setText(topLeague.getCompName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topLeague.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings5ndImg);


            } else if (position == 1) {
                // Follows the same five-slot pattern as the league row, but uses getTeamName where
                // the league row uses getCompName.
                holder.rankingsHeaderTxt.setText("Top Teams");
                TopTeam topTeam = rankings.getTopTeams().get(0);
                holder.rankings1ndTxt.setText(topTeam.getRank());
                holder.rankings1ndName.setText(topTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topTeam.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings1ndImg);

                topTeam = rankings.getTopTeams().get(1);
                holder.rankings2ndTxt.setText(topTeam.getRank());
                holder.rankings2ndName.setText(topTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topTeam.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings2ndImg);

                topTeam = rankings.getTopTeams().get(2);
                holder.rankings3ndTxt.setText(topTeam.getRank());
                holder.rankings3ndName.setText(topTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topTeam.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings3ndImg);

                topTeam = rankings.getTopTeams().get(3);
                holder.rankings4ndTxt.setText(topTeam.getRank());
                holder.rankings4ndName.setText(topTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topTeam.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings4ndImg);

                topTeam = rankings.getTopTeams().get(4);
                holder.rankings5ndTxt.setText(topTeam.getRank());
                holder.rankings5ndName.setText(topTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topTeam.getLogo().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings5ndImg);

            } else if (position == 2) {
                // National teams take their image path from getFlag rather than from a logo, and
                // still use size 64.
                holder.rankingsHeaderTxt.setText("Top National Teams");
                TopNationalTeam topNationalTeam = rankings.getTopNationalTeams().get(0);
                holder.rankings1ndTxt.setText(topNationalTeam.getRank());
                holder.rankings1ndName.setText(topNationalTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topNationalTeam.getFlag().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings1ndImg);

                topNationalTeam = rankings.getTopNationalTeams().get(1);
                holder.rankings2ndTxt.setText(topNationalTeam.getRank());
                holder.rankings2ndName.setText(topNationalTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topNationalTeam.getFlag().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings2ndImg);

                topNationalTeam = rankings.getTopNationalTeams().get(2);
                holder.rankings3ndTxt.setText(topNationalTeam.getRank());
                holder.rankings3ndName.setText(topNationalTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topNationalTeam.getFlag().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings3ndImg);

                topNationalTeam = rankings.getTopNationalTeams().get(3);
                holder.rankings4ndTxt.setText(topNationalTeam.getRank());
                holder.rankings4ndName.setText(topNationalTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topNationalTeam.getFlag().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings4ndImg);

                topNationalTeam = rankings.getTopNationalTeams().get(4);
                holder.rankings5ndTxt.setText(topNationalTeam.getRank());
                holder.rankings5ndName.setText(topNationalTeam.getTeamName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topNationalTeam.getFlag().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings5ndImg);
            } else if (position == 3) {
                holder.rankingsHeaderTxt.setText("Top Players");
                TopPlayer topPlayer = rankings.getTopPlayers().get(0);
                holder.rankings1ndTxt.setText(topPlayer.getRank());
                holder.rankings1ndName.setText(topPlayer.getPlayerName());
                // Player photos use a different size per slot: 100 for the first slot, 50 for the
                // second to fourth, and 64 for the fifth, each put in place of {SIZE}.
                GlideApp.with(context).load("https://www.scoreboard.example/"+topPlayer.getPlayerPhoto().replace("{SIZE}","100")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings1ndImg);

                topPlayer = rankings.getTopPlayers().get(1);
                holder.rankings2ndTxt.setText(topPlayer.getRank());
                holder.rankings2ndName.setText(topPlayer.getPlayerName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topPlayer.getPlayerPhoto().replace("{SIZE}","50")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings2ndImg);

                topPlayer = rankings.getTopPlayers().get(2);
                holder.rankings3ndTxt.setText(topPlayer.getRank());
                holder.rankings3ndName.setText(topPlayer.getPlayerName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topPlayer.getPlayerPhoto().replace("{SIZE}","50")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings3ndImg);

                topPlayer = rankings.getTopPlayers().get(3);
                holder.rankings4ndTxt.setText(topPlayer.getRank());
                holder.rankings4ndName.setText(topPlayer.getPlayerName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topPlayer.getPlayerPhoto().replace("{SIZE}","50")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings4ndImg);

                topPlayer = rankings.getTopPlayers().get(4);
                holder.rankings5ndTxt.setText(topPlayer.getRank());
                holder.rankings5ndName.setText(topPlayer.getPlayerName());
                GlideApp.with(context).load("https://www.scoreboard.example/"+topPlayer.getPlayerPhoto().replace("{SIZE}","64")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.rankings5ndImg);
            }
        }
    }

    @Override
    public int getItemCount() {
        // When data is present the list has exactly the four category rows that onBindViewHolder
        // handles, so positions above 3 never reach it.
        if (rankings != null) {
            return 4;
        }
        // Without data, 16 rows are laid out and onBindViewHolder leaves them unfilled.
        return 16;
}


/**
 * Position 0 gets its own type value, so RecyclerView keeps its holder in a separate pool and
 * never reuses it for rows 1 to 3, or the reverse. Every other position gets the default type, 0.
 */
@Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 888;
        }
        return super.getItemViewType(position);
    }



    /**
     * Holds one row: the header plus five entry slots, each with rank text, an image and a name.
     * The fields are package-private so the generated binding class can assign them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rankings_header_txt)
        TextView rankingsHeaderTxt;
        @BindView(R.id.rankings_1nd_name)
        TextView rankings1ndName;
        @BindView(R.id.rankings_1nd_img)
        ImageView rankings1ndImg;
        @BindView(R.id.rankings_1nd_txt)
        TextView rankings1ndTxt;
        @BindView(R.id.rankings_1nd_layout)
        RelativeLayout rankings1ndLayout;
        @BindView(R.id.rankings_2nd_name)
        TextView rankings2ndName;
        @BindView(R.id.rankings_2nd_img)
        ImageView rankings2ndImg;
        @BindView(R.id.rankings_2nd_txt)
        TextView rankings2ndTxt;
        @BindView(R.id.rankings_second_layout)
        LinearLayout rankingsSecondLayout;
        @BindView(R.id.rankings_3nd_name)
        TextView rankings3ndName;
        @BindView(R.id.rankings_3nd_img)
        ImageView rankings3ndImg;
        @BindView(R.id.rankings_3nd_txt)
        TextView rankings3ndTxt;
        @BindView(R.id.rankings_thired_layout)
        LinearLayout rankingsThiredLayout;
        @BindView(R.id.rankings_4nd_name)
        TextView rankings4ndName;
        @BindView(R.id.rankings_4nd_img)
        ImageView rankings4ndImg;
        @BindView(R.id.rankings_4nd_txt)
        TextView rankings4ndTxt;
        @BindView(R.id.rankings_fouth_layout)
        LinearLayout rankingsFouthLayout;
        @BindView(R.id.rankings_5nd_name)
        TextView rankings5ndName;
        @BindView(R.id.rankings_5nd_img)
        ImageView rankings5ndImg;
        @BindView(R.id.rankings_5nd_txt)
        TextView rankings5ndTxt;
        @BindView(R.id.rankings_fifth_layout)
        LinearLayout rankingsFifthLayout;
        /**
         * Only getCompetition's callback writes this field, so it holds the last competition
         * received, or null before any response.
         */
        Competition competition;

        public ViewHolder(View itemView) {
            super(itemView);
            // This call must come before the listeners below, because it is what fills the layout
            // fields. Calling setOnClickListener first would dereference null.
            ButterKnife.bind(this, itemView);
            // Each slot listener decides what to do from the row's adapter position at the moment
            // of the click, not at bind time, so a recycled holder acts for the row it now shows.
            rankings1ndLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while a row is pending removal
                    // or layout, and -1 falls through to default and does nothing. Positions 2 and
                    // 3 also do nothing.
                    switch (getAdapterPosition()) {
                        case 0:
                           int competitionId;
                            if(rankings != null) {
                                // The first slot reads list index 0. rankings is the adapter's
                                // static field and is read again on each click, so it reflects the
                                // adapter constructed most recently.
                                competitionId = rankings.getTopLeagues().get(0).getCompId();

                                Log.d("ttt", "onClick: competitionId:"+competitionId);


                                  // The row is inflated with the RecyclerView's context, so this
                                  // cast needs that context to be a FragmentActivity. Any other
                                  // context throws ClassCastException here.
                                  FragmentActivity host = (FragmentActivity) v.getContext();

                                ResultsFragment resultsFragment = new ResultsFragment(competitionId);

                                // replace swaps whatever fragment is in main_frame_layout for the
                                // results screen. The transaction is not added to the back stack,
                                // so Back does not undo it. commit applies the change
                                // asynchronously, and throws if the activity's state has already
                                // been saved.
                                host.getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.main_frame_layout, resultsFragment)
                                        .commit();

                            }
                            break;
                        case 1:
                            int teamId;
                            if(rankings != null) {
                                // The team row only reads and logs the id. getTeamId returns an
                                // object, so intValue throws NullPointerException if that id is
                                // null.
                                teamId = rankings.getTopTeams().get(0).getTeamId().intValue();

                                Log.d("ttt", "onClick: competitionId:"+teamId);}
                            break;
                        default:
                            break;
                    }

                }
            });

            // The second to fifth slot listeners repeat this logic with list indexes 1 to 4,
            // matching their slot.
            rankingsSecondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (getAdapterPosition()) {
                        case 0:
                            int competitionId;
                            if(rankings != null) {
                                competitionId = rankings.getTopLeagues().get(1).getCompId();
                                Log.d("ttt", "onClick: competitionId:"+competitionId);

                                ResultsFragment resultsFragment = new ResultsFragment(competitionId);

                                FragmentActivity host = (FragmentActivity) v.getContext();
                                host.getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.main_frame_layout, resultsFragment).commit();
                            }

                            break;
                        case 1:
                            int teamId;
                            if(rankings != null) {
                                teamId = rankings.getTopTeams().get(1).getTeamId().intValue();
                                Log.d("ttt", "onClick: competitionId:"+teamId);

                            }
                            break;
                        default:
                            break;
                    }

                }
            });
            rankingsThiredLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (getAdapterPosition()) {
                        case 0:
                            int competitionId;
                            if(rankings != null) {
                                competitionId = rankings.getTopLeagues().get(2).getCompId();
                                Log.d("ttt", "onClick: competitionId:"+competitionId);

                                ResultsFragment resultsFragment = new ResultsFragment(competitionId);

                                FragmentActivity host = (FragmentActivity) v.getContext();
                                host.getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.main_frame_layout, resultsFragment).commit();
                            }
                            break;
                        case 1:
                            int teamId;
                            if(rankings != null) {
                                teamId = rankings.getTopTeams().get(2).getTeamId().intValue();
                                Log.d("ttt", "onClick: competitionId:"+teamId);

                            }
                            break;
                        default:
                            break;
                    }

                }
            });
            rankingsFouthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (getAdapterPosition()) {
                        case 0:
                            int competitionId;
                            if(rankings != null) {
                                competitionId = rankings.getTopLeagues().get(3).getCompId();
                                Log.d("ttt", "onClick: competitionId:"+competitionId);

                                ResultsFragment resultsFragment = new ResultsFragment(competitionId);

                                FragmentActivity host = (FragmentActivity) v.getContext();
                                host.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, resultsFragment).commit();
                            }
                            break;
                        case 1:
                            int teamId;
                            if(rankings != null) {
                                teamId = rankings.getTopTeams().get(3).getTeamId().intValue();
                                Log.d("ttt", "onClick: competitionId:"+teamId);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });

            rankingsFifthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (getAdapterPosition()) {
                        case 0:
                            int competitionId;
                            if(rankings != null) {
                                competitionId = rankings.getTopLeagues().get(4).getCompId();
                                Log.d("ttt", "onClick: competitionId:"+competitionId);

                                ResultsFragment resultsFragment = new ResultsFragment(competitionId);

                                // This slot casts to AppCompatActivity, which the host must
                                // satisfy in addition to being a FragmentActivity.
                                AppCompatActivity host = (AppCompatActivity) v.getContext();
                                host.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, resultsFragment).commit();
                            }
                            break;
                        case 1:
                            int teamId;
                            if(rankings != null) {
                                teamId = rankings.getTopTeams().get(4).getTeamId().intValue();
                                Log.d("ttt", "onClick: competitionId:"+teamId);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
        }

        // Loads the competition asynchronously; the returned value is whatever was loaded before.
        private Competition getCompetition(FansRepublicService fansRepublicService, int compId, String include) {
            // The id is sent as a string built by concatenation, so 12 becomes "12". enqueue
            // returns at once, and Retrofit runs one of the two callbacks later, on the main
            // thread on Android.
            fansRepublicService.getCompetition("" + compId, include).enqueue(new Callback<Competition>() {
                @Override
                public void onResponse(Call<Competition> call, Response<Competition> response) {
                    // body() is null for a response that is not successful, so an error reply
                    // overwrites competition with null.
                    competition = response.body();
                    Log.d("ttt", "onResponse1:"+competition);

                }

                @Override
                public void onFailure(Call<Competition> call, Throwable t) {
                    // Network and conversion failures are only logged, and competition keeps its
                    // previous value.
                    Log.e("API_ERROR_Competition", t.toString());
                }
            });
            // This line runs before either callback has fired, so it logs the value left by an
            // earlier request.
            Log.d("ttt", "onResponse2:"+competition);
            return competition;
        }
}

}
