/*
 * Feeds a RecyclerView with CompetitionMatch items shown as date dividers, progress rows or match
 * cards, and lets logged-in users cheer for either team. Each card shows team names, logos, score
 * or time, and a two-part bar whose layout weights follow the cheer counts. A cheer tap updates
 * the card at once and sends a cheer or uncheer request; a switch of sides goes out as an uncheer
 * whose response triggers the new cheer. A map from match id to chosen side, plus each match's
 * cheered and original side, keeps those choices across rebinds, and updateItem reloads one
 * match's counts from the server.
 */
package com.am.fansrepublic.scroll;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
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
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.MatchDetailsActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.CompetitionMatch;
import com.am.fansrepublic.model.Match;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once per adapter from ApiClient's client and shared by every cheer, uncheer and
     * match-details request made here.
     */
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    private static final String TAG = "mmm";
    private OnItemIsDefultMatch onItemIsDefultMatch;
    /**
     * Maps a match id to the side shown as cheered on screen: 0 none, 1 team one, 2 team two. It
     * is keyed by id rather than position, so a choice survives scrolling, recycling and rows
     * inserted above.
     */
    private HashMap<Integer, Integer> map = new HashMap<>();
    /**
     * Used for the login dialog and, on a 401 response, cast to BaseActivity for logout, so it
     * must be a BaseActivity whenever a request can get 401.
     */
    private Activity activity;
    SharedPreferenceHelper pref;
    private OnMatchClickListener onMatchClickListener;
    /**
     * Starts the details screen for result and supplies resources, Glide requests and the
     * preference helper.
     */
    private AppCompatActivity context;
    /**
     * Backs every position: getItemViewType, onBindViewHolder and the click handlers all index it,
     * so each change must go through a method that sends the matching notify call.
     */
    private List<CompetitionMatch> competitionMatchList;
    /**
     * Stays 0 until setDefaultMatchId is called. Call that before addAll, or the items are compared
     * against 0.
     */
    private int defaultMatchId;

    /**
     * Both listeners may be null; every use of them checks for null first.
     */
    public MatchesAdapter2(Activity activity, AppCompatActivity context, OnItemIsDefultMatch onItemIsDefultMatch
            , OnMatchClickListener onMatchClickListener) {
        this.activity = activity;
        this.onItemIsDefultMatch = onItemIsDefultMatch;
        this.context = context;
        this.competitionMatchList = new ArrayList<>();
        pref = SharedPreferenceHelper.getInstance(context);
        this.onMatchClickListener = onMatchClickListener;

    }

    /**
     * Picks the layout from the type getItemViewType returned: 888 a date divider, 666 a progress
     * row, anything else a match card. Inflating with attachToRoot false leaves attaching to the
     * RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 888) {
            return new DividerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.matches_match_divider, parent, false));
        } else if (viewType == 666) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_match, parent, false));
        }

    }

    /**
     * Dividers get their date text and progress rows nothing. Match cards are bound in a fixed
     * order: metadata and default icons, click listeners, icons from map, count labels, icons from
     * the match's cheered side (recorded in map), then either login prompts or the cheer handlers
     * and bar weights. Later steps overwrite what earlier ones set on the same views.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        if (competitionMatchList != null) {
            // Read at the same index getItemViewType used, so the holder's kind matches the item.
            final CompetitionMatch match = competitionMatchList.get(position);
            if (holder instanceof DividerViewHolder) {
                setMatchesDateHolder((DividerViewHolder) holder, match);
            } else if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = ((ViewHolder) holder);
                setMatchMetaData(match, viewHolder);
                // Listeners are set again on every bind, replacing the ones a recycled holder kept
                // from another match.
                viewHolder.matchRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The callback gets the click-time position before the details screen
                        // opens.
                        if (onMatchClickListener != null) {
                            onMatchClickListener.onClicked(holder.getAdapterPosition());
                        }


                        Intent intent = new Intent(context,
                                MatchDetailsActivity.class);
                        // Reads the row's position when clicked, as the action buttons below do,
                        // since rows added above shift it without a rebind.
                        intent.putExtra("matchId", competitionMatchList.get(holder.getAdapterPosition()).getId());
                        intent.putExtra("IntentSource", "details");
                        intent.putExtra("fromRecycler", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Started for result with request code 111 on the AppCompatActivity, so
                        // the result returns to it; the action buttons below use plain
                        // startActivity and return none.
                        context.startActivityForResult(intent, 111);
                    }
                });
                // The three action buttons open the same screen and differ only in the
                // IntentSource value; each also passes the position as a String extra named pos.
                viewHolder.matchActionComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMatchClickListener != null) {
                            onMatchClickListener.onClicked(holder.getAdapterPosition());
                        }
                        Intent intent = new Intent(context,
                                MatchDetailsActivity.class);
                        intent.putExtra("matchId", competitionMatchList.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtra("IntentSource", "comments");

                        intent.putExtra("pos", viewHolder.getAdapterPosition() + "");
                        view.getContext().startActivity(intent);
                    }
                });
                viewHolder.matchActionField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMatchClickListener != null) {
                            onMatchClickListener.onClicked(holder.getAdapterPosition());
                        }
                        Intent intent = new Intent(context,
                                MatchDetailsActivity.class);
                        intent.putExtra("matchId", competitionMatchList.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtra("IntentSource", "details");
                        intent.putExtra("pos", viewHolder.getAdapterPosition() + "");
                        view.getContext().startActivity(intent);
                    }
                });

                viewHolder.matchActionVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMatchClickListener != null) {
                            onMatchClickListener.onClicked(holder.getAdapterPosition());
                        }
                        Intent intent = new Intent(context, MatchDetailsActivity.class);
                        intent.putExtra("matchId", competitionMatchList.get(viewHolder.getAdapterPosition()).getId());
                        intent.putExtra("IntentSource", "highlights");
                        intent.putExtra("pos", viewHolder.getAdapterPosition() + "");
                        view.getContext().startActivity(intent);
                    }
                });

                // The null check comes first so the comparisons after it never unbox a null. A
                // value of 1 or 2 lights that side's icon; 0 or an unknown id leaves both as
                // setMatchMetaData reset them.
                if (map.get(match.getId()) != null && map.get(match.getId()) != 0) {
                    if (map.get(match.getId()) == 1) {

                        viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                    } else if (map.get(match.getId()) == 2) {

                        viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                    }

                }
                // Labels start from the raw server counts; the logged-in branch below may replace
                // one with a count that includes this user's on-screen cheer.
                setCheersCounts(match, viewHolder);

                // After a tap, getCheeredSide holds the user's on-screen choice, because the
                // handlers write it, so this repaints the icons from the latest side.
                if (match.getCheeredSide() != null) {

                    if (match.getCheeredSide() == 1) {
                        viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        // The original team is the side already counted in getCheers1/getCheers2. It is
                        // taken on the match's first bind only, since a tap changes the side but
                        // not the counts. The handlers check it so that cheer is not counted twice.
                        if (!map.containsKey(match.getId())) competitionMatchList.get(position).setOriginalTeam(1);
                        // Recording the side lets later binds and the tap handlers see it.
                        map.put(match.getId(), 1);

                    } else if (match.getCheeredSide() == 2) {
                        viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                        viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                        if (!map.containsKey(match.getId())) competitionMatchList.get(position).setOriginalTeam(2);
                        map.put(match.getId(), 2);
                    } else {

                        // Any side other than 1 or 2 counts as no cheer.
                        viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                        if (!map.containsKey(match.getId())) competitionMatchList.get(position).setOriginalTeam(0);
                        // Storing 0 keeps the handlers' getCheeredSide() == 0 checks from unboxing
                        // a value other than 0, 1 or 2.
                        match.setCheeredSide(0);


                    }
                } else {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    if (!map.containsKey(match.getId())) competitionMatchList.get(position).setOriginalTeam(0);
                    // Replacing null with 0 lets the handlers' getCheeredSide() == 0 checks unbox
                    // without throwing.
                    match.setCheeredSide(0);


                }


                // Floats because they feed setWeight's layout weights. The listeners capture them
                // as bind-time values, and taps never change getCheers1 or getCheers2.
                float teamOneCount = match.getCheers1();
                float teamTwoCount = match.getCheers2();

                // if not logged in, cheering asks for login
                String token = pref.getUserToken();
                // Read on each bind, so a login shows on a card's next bind; getUserToken must not
                // return null here, since matches is called on it.
                if (token.matches("")) {

                    viewHolder.team_one_cheer_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewsUtils.loginDialog(activity);
                        }
                    });
                    viewHolder.team_two_cheer_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewsUtils.loginDialog(activity);
                        }
                    });
                    // Logged-out cards show the server counts: two grey halves for 0:0, otherwise
                    // a split in proportion to the counts.
                    if (teamOneCount == 0 && teamTwoCount == 0) {

                        setDefaultWeight(viewHolder);
                    } else {

                        float cheersTotal = teamOneCount + teamTwoCount;
                        setWeight(viewHolder, teamOneCount, teamTwoCount, cheersTotal);

                    }
                }
// logged-in user: set up cheer listeners
                else {


                    // Example: getCheers1 5 with map 1 and originalTeam 0 shows + 6, as the count
                    // lacks this on-screen cheer; with originalTeam 1 it shows + 5. A stored 0
                    // matches neither branch and leaves the labels as setCheersCounts set them.
                    if (map.containsKey(match.getId())) {
                        if (map.get(match.getId()).equals(1)) {
                            int shownCheers = match.getCheers1() + 1;
                            if (match.getOriginalTeam() == 1) {
                                shownCheers = match.getCheers1();
                            }
                            viewHolder.teamOneCheersCount.setText("+ " + shownCheers);
                            viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                            // A total of 1 is enough: setWeight scales both weights by the same
                            // factor, so only the ratio of the two counts sets the split.
                            setWeight(viewHolder, teamOneCount + 1, teamTwoCount, 1);
                            match.setCheeredSide(1);

                        } else if (map.get(match.getId()).equals(2)) {
                            int shownCheers = match.getCheers2() + 1;

                            if (match.getOriginalTeam() == 2) {
                                shownCheers = match.getCheers2();

                            }
                            // Team two labels put the plus after the number, mirroring team one's
                            // + n around the bar.
                            viewHolder.teamTwoCheersCount.setText(shownCheers + " +");
                            viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                            setWeight(viewHolder, teamOneCount, teamTwoCount + 1, 1);
                            match.setCheeredSide(2);


                        }

                    } else {

                        // Reached only when the match had no side 1 or 2 at this or an earlier
                        // bind and was never tapped, since all of those paths write map.
                        setDefaultWeight(viewHolder);
                        match.setCheeredSide(0);

                    }
                    // Both-zero matches get handlers that set the bar themselves; for any other
                    // counts notZeronotZeroListener first redraws the bar from the raw counts,
                    // replacing the weights set above.
                    if (teamOneCount == 0 && teamTwoCount == 0) {
                        zeroZeroListener(match, viewHolder, teamOneCount, teamTwoCount);
                    } else {
                        notZeronotZeroListener(match, viewHolder, teamOneCount, teamTwoCount);
                    }

                }


            } else if (holder instanceof ProgressViewHolder) {

            }
        }

    }

    /**
     * Installs the cheer handlers for a match with at least one counted cheer. Each tap reads the
     * match's current side and derives the shown counts from getCheers1, getCheers2 and
     * getOriginalTeam, which tells whether the server counts already hold this user's cheer. It
     * then updates icons, labels, bar, map and the match, and sends the request.
     */
    private void notZeronotZeroListener(final CompetitionMatch match, final ViewHolder viewHolder, final float teamOneCount, final float teamTwoCount) {
        float cheersTotal;
        cheersTotal = teamOneCount + teamTwoCount;


        setWeight(viewHolder, teamOneCount, teamTwoCount, cheersTotal);

        // A zero count hides its label with INVISIBLE, which keeps its space so the row does not
        // shift.
        if (match.getCheers1() == 0) {
            viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
        }
        if (match.getCheers2() == 0) {
            viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
        }
        viewHolder.team_one_cheer_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Side 0 means a new cheer for team one. Example: getCheers1 5 shows + 6, or + 5
                // when originalTeam is 1, because that count already holds the cheer.
                if (match.getCheeredSide() == 0) {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                    int newTeamOneCount = match.getCheers1() + 1;
                    if (match.getOriginalTeam() == 1) {
                        newTeamOneCount = match.getCheers1();
                    }

                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    // The request goes out after the icon and label change, so the card updates
                    // before the server answers.
                    cheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature(String.valueOf(match.getId())), pref.getUserToken());
                    match.setCheeredSide(1);
                    map.put(match.getId(), 1);
                    // With originalTeam 2, the second call replaces the first and moves the cheer
                    // that the bound team-two count holds over to team one, e.g. 5:3 becomes 6:2.
                    setWeight(viewHolder, teamOneCount + 1, teamTwoCount, cheersTotal + 1);
                    if (match.getOriginalTeam() == 2) {
                        setWeight(viewHolder, teamOneCount + 1, teamTwoCount - 1, cheersTotal + 1);

                    }
                } else if (match.getCheeredSide() == 1) {
                    // Side 1: tapping the lit icon withdraws the cheer. The count drops only when
                    // originalTeam is 1, because otherwise the cheer was never in it; e.g.
                    // getCheers1 5 shows + 4 or + 5.
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                    // The branches below set the value for originalTeam 0, 1 and 2; the -1 start
                    // stands for any other value.
                    int newTeamOneCount = match.getCheers1() - 1;

                    if (match.getOriginalTeam() == 1) {
                        newTeamOneCount = match.getCheers1() - 1;
                    } else if (match.getOriginalTeam() == 0) {
                        newTeamOneCount = match.getCheers1();
                    } else if (match.getOriginalTeam() == 2) {
                        newTeamOneCount = match.getCheers1();
                    }
                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    setWeight(viewHolder, newTeamOneCount, teamTwoCount, cheersTotal);
                    if (match.getOriginalTeam() == 2) {
                        setWeight(viewHolder, newTeamOneCount, teamTwoCount - 1, cheersTotal);

                    }

                    viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    if (newTeamOneCount == 0) {
                        viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    }
                    // cheeredTeam 0 makes this a plain uncheer with no follow-up cheer.
                    unCheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 0);

                    match.setCheeredSide(0);
                    map.put(match.getId(), 0);

                } else if (match.getCheeredSide() == 2) {
                    // Side 2 means a switch from team two to team one. Example: counts 5 and 3
                    // with originalTeam 2 show + 6 and 2 +; with originalTeam 0 they show + 6 and
                    // 3 +.
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);


                    int newTeamOneCount = match.getCheers1() + 1;
                    int newTeamTwoCount = match.getCheers2();

                    if (match.getOriginalTeam() == 1) {
                        newTeamOneCount = match.getCheers1();
                    }
                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    if (newTeamOneCount == 0) {
                        viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    }

                    // Team two loses one only if its count held this user's cheer.
                    if (match.getOriginalTeam() == 2) {
                        newTeamTwoCount = match.getCheers2() - 1;
                    }
                    if (newTeamTwoCount == 0) {
                        viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                    }
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    // The switch goes out as an uncheer of team 2 with cheeredTeam 1; unCheerMatch
                    // sends the cheer for team 1 only after that response, so the server gets the
                    // two in order.
                    unCheerMatch(apiService, "" + match.getId(), "2", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 1);

                    match.setCheeredSide(1);
                    map.put(match.getId(), 1);
                    // Each later call that applies replaces this one: originalTeam 2 also takes
                    // the user's cheer off team two, and originalTeam 1 leaves team one at its
                    // bound count, which already holds the cheer.
                    setWeight(viewHolder, teamOneCount + 1, teamTwoCount, cheersTotal);
                    if (match.getOriginalTeam() == 2) {
                        setWeight(viewHolder, teamOneCount + 1, newTeamTwoCount, cheersTotal);
                    }
                    if (match.getOriginalTeam() == 1) {
                        setWeight(viewHolder, teamOneCount, newTeamTwoCount, cheersTotal);

                    }

                }

            }


        });


        // Mirrors the team-one handler with the sides swapped.
        viewHolder.team_two_cheer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Side 0 means a new cheer for team two, e.g. getCheers2 3 shows 4 +, or 3 + when
                // originalTeam is 2.
                if (match.getCheeredSide() == 0) {
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                    int newTeamTwoCount = match.getCheers2() + 1;
                    if (match.getOriginalTeam() == 2) {
                        newTeamTwoCount = match.getCheers2();
                    }
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                    cheerMatch(apiService, "" + match.getId(), "2", Signatures.getCheerSignature(String.valueOf(match.getId())), pref.getUserToken());
                    match.setCheeredSide(2);

                    map.put(match.getId(), 2);
                    setWeight(viewHolder, teamOneCount, teamTwoCount + 1, cheersTotal + 1);
                    if (match.getOriginalTeam() == 1) {
                        setWeight(viewHolder, teamOneCount - 1, teamTwoCount + 1, cheersTotal + 1);

                    }


                } else if (match.getCheeredSide() == 1) {
                    // Side 1 means a switch from team one to team two. Example: counts 4 and 3
                    // with originalTeam 1 show + 3 and 4 +.
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                    int newTeamTwoCount = match.getCheers2() + 1;
                    if (match.getOriginalTeam() == 2) {
                        newTeamTwoCount = match.getCheers2();
                    }
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");

                    if (newTeamTwoCount == 0) {
                        viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                    }
                    int newTeamOneCount = match.getCheers1();

                    if (match.getOriginalTeam() == 1) {
                        newTeamOneCount = match.getCheers1() - 1;
                    }

                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    if (newTeamOneCount == 0) {
                        viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    }
                    // Uncheers team 1 with cheeredTeam 2, so the cheer for team 2 follows that
                    // response.
                    unCheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 2);
                    match.setCheeredSide(2);
                    map.put(match.getId(), 2);
                    // originalTeam 2 replaces this with the raw counts, which already hold the
                    // cheer; originalTeam 1 moves one from team one to team two.
                    setWeight(viewHolder, teamOneCount, teamTwoCount + 1, cheersTotal);
                    if (match.getOriginalTeam() == 2) {
                        setWeight(viewHolder, teamOneCount, teamTwoCount, cheersTotal);
                    }
                    if (match.getOriginalTeam() == 1) {
                        setWeight(viewHolder, teamOneCount - 1, teamTwoCount + 1, cheersTotal);

                    }


                } else if (match.getCheeredSide() == 2) {
                    // Side 2: withdraws the team-two cheer; the count drops only when originalTeam
                    // is 2.
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    int newTeamTwoCount = match.getCheers2() - 1;
                    if (match.getOriginalTeam() == 2) {
                        newTeamTwoCount = match.getCheers2() - 1;
                    } else if (match.getOriginalTeam() == 0) {
                        newTeamTwoCount = match.getCheers2();
                    } else if (match.getOriginalTeam() == 1) {
                        newTeamTwoCount = match.getCheers2();
                    }
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    if (newTeamTwoCount == 0) {
                        viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                    }
                    unCheerMatch(apiService, "" + match.getId(), "2", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 0);

                    match.setCheeredSide(0);
                    map.put(match.getId(), 0);
                    setWeight(viewHolder, teamOneCount, newTeamTwoCount, cheersTotal);
                    // With originalTeam 1 this replaces the call above and also takes one from
                    // team one's bound count.
                    if (match.getOriginalTeam() == 1) {
                        setWeight(viewHolder, teamOneCount - 1, newTeamTwoCount, cheersTotal);

                    }

                }
            }

        });

    }

    /**
     * Handlers for a match bound with 0:0 counts. They add one to the tapped side without
     * consulting getOriginalTeam, pass 1 as the total, and go back to the equal grey halves when a
     * cheer is withdrawn.
     */
    private void zeroZeroListener(final CompetitionMatch match, final ViewHolder viewHolder, final float teamOneCount, final float teamTwoCount) {
        viewHolder.team_one_cheer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (match.getCheeredSide() == 0) {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                    int newTeamOneCount = match.getCheers1() + 1;
                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    cheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature(String.valueOf(match.getId())), pref.getUserToken());
                    match.setCheeredSide(1);
                    map.put(match.getId(), 1);
                    // Example: (1, 0, 1) gives weights 0.01 and 0; the zero side then gets its
                    // sliver, leaving 0.0095 and 0.0005, a 95:5 split.
                    setWeight(viewHolder, teamOneCount + 1, teamTwoCount, 1);

                } else if (match.getCheeredSide() == 1) {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                    int newTeamOneCount = match.getCheers1();
                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    // The count is still 0 here, so the label hides.
                    viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
                    unCheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 0);

                    match.setCheeredSide(0);

                    map.put(match.getId(), 0);
                    setDefaultWeight(viewHolder);
                } else if (match.getCheeredSide() == 2) {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    int newTeamOneCount = match.getCheers1() + 1;

                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);
                    int newTeamTwoCount = match.getCheers2();
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
                    viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
                    // Switching sides: uncheers team 2, and unCheerMatch cheers team 1 once the
                    // response arrives.
                    unCheerMatch(apiService, "" + match.getId(), "2", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 1);
                    match.setCheeredSide(1);

                    map.put(match.getId(), 1);
                    setWeight(viewHolder, teamOneCount + 1, teamTwoCount, 1);

                }
            }
        });
        viewHolder.team_two_cheer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In a 0:0 match this shows 1 + and sends the cheer for team 2.
                if (match.getCheeredSide() == 0) {
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                    int newTeamTwoCount = match.getCheers2() + 1;
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
                    cheerMatch(apiService, "" + match.getId(), "2",
                            Signatures.getCheerSignature(String.valueOf(match.getId())), pref.getUserToken());
                    match.setCheeredSide(2);
                    map.put(match.getId(), 2);
                    setWeight(viewHolder, teamOneCount, teamTwoCount + 1, 1);

                } else if (match.getCheeredSide() == 1) {
                    viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                    int newTeamOneCount = match.getCheers1();
                    viewHolder.teamOneCheersCount.setText("+ " + newTeamOneCount);

                    int newTeamTwoCount = match.getCheers2() + 1;
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
                    viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);

                    // Uncheers team 1 with cheeredTeam 2, so the team-two cheer is sent after its
                    // response.
                    unCheerMatch(apiService, "" + match.getId(), "1", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 2);
                    match.setCheeredSide(2);
                    map.put(match.getId(), 2);

                    setWeight(viewHolder, teamOneCount, teamTwoCount + 1, 1);
                } else if (match.getCheeredSide() == 2) {
                    // Side 2: withdraws the cheer; the label keeps the unchanged count and hides.
                    viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                    int newTeamTwoCount = match.getCheers2();
                    viewHolder.teamTwoCheersCount.setText(newTeamTwoCount + " +");
                    viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
                    unCheerMatch(apiService, "" + match.getId(), "2", Signatures.getCheerSignature("" + match.getId()), pref.getUserToken(), 0);

                    match.setCheeredSide(0);
                    map.put(match.getId(), 0);
                    setDefaultWeight(viewHolder);
                }
            }
        });

    }

    /**
     * Draws the bar for no cheers: two equal halves tinted team_zero_color. Width 0 with weight 1
     * each lets the LinearLayout split the space evenly.
     */
    private void setDefaultWeight(ViewHolder viewHolder) {

        LinearLayout.LayoutParams teamOneParams = new LinearLayout.LayoutParams(0
                , ((LinearLayout.LayoutParams) viewHolder.matchCheerTeamOneBar.getLayoutParams()).height);
        teamOneParams.weight = 1;
        float padding = 1.5f;
        // The 1.5dp gap in pixels, e.g. 3.0 at density 2; the int cast drops fractions, so density
        // 1 gives 1.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
        // setMarginEnd and setMarginStart exist only from API 17, so older devices draw the bars
        // with no gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            teamOneParams.setMarginEnd((int) px);
        }
        viewHolder.matchCheerTeamOneBar.setLayoutParams(teamOneParams);
        LinearLayout.LayoutParams teamTwoParams = new LinearLayout.LayoutParams(0
                , ((LinearLayout.LayoutParams) viewHolder.matchCheerTeamOneBar.getLayoutParams()).height);
        teamTwoParams.weight = 1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            teamTwoParams.setMarginStart((int) px);
        }
        viewHolder.matchCheerTeamTwoBar.setLayoutParams(teamTwoParams);
        // Tint lists need API 21; older devices keep the bars' own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
            viewHolder.matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
        }

    }

    /**
     * Sets the bar split from the two counts. Each weight is its count times total/100, so the
     * total only scales both: 3, 1, 4 gives 0.12 and 0.04, a 3:1 split, as total 1 would.
     */
    private void setWeight(ViewHolder viewHolder, float teamOneCount, float teamTwoCount, float cheersTotal) {
        Log.d(TAG, "setWeight() called with: teamOneCount = [" + teamOneCount + "], teamTwoCount = [" + teamTwoCount + "], cheersTotal = [" + cheersTotal + "]");
        float teamOneWeight;
        float teamTwoWeight;
        float onePercent = cheersTotal / 100;
        teamOneWeight = teamOneCount * onePercent;
        teamTwoWeight = teamTwoCount * onePercent;

        // a team without cheers still gets a 5% sliver of the bar
        if (teamOneWeight == 0) {
            // Example: counts 0 and 4 with total 4 give 0 and 0.16; this turns them into 0.008 and
            // 0.152.
            float onePercentForEachTeam = teamTwoWeight / 100;
            teamOneWeight = onePercentForEachTeam * 5;
            teamTwoWeight = onePercentForEachTeam * 95;

        }
        // A zero team one has already left team two non-zero above, so at most one of these two
        // blocks changes the weights.
        if (teamTwoWeight == 0) {
            float onePercentForEachTeam = teamOneWeight / 100;
            teamTwoWeight = onePercentForEachTeam * 5;
            teamOneWeight = onePercentForEachTeam * 95;

        }
        // Both zero, e.g. counts 0:0 or a total of 0, falls back to the equal grey bar.
        if (teamOneWeight == 0 && teamTwoWeight == 0) {
            setDefaultWeight(viewHolder);
        } else {

            // team_one_color and team_two_color replace the grey used for no cheers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_one_color));
                viewHolder.matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_two_color));
            }

            LinearLayout.LayoutParams teamOneParams;
            LinearLayout.LayoutParams teamTwoParams;
            float padding = 1.5f;
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.getResources().getDisplayMetrics());
            // New params with width 0 so the weight alone sets each bar's width; both take the
            // team-one bar's height.
            teamOneParams = new LinearLayout.LayoutParams(0
                    , ((LinearLayout.LayoutParams) viewHolder.matchCheerTeamOneBar.getLayoutParams()).height);
            teamOneParams.weight = teamOneWeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                teamOneParams.setMarginEnd((int) px);
            }
            viewHolder.matchCheerTeamOneBar.setLayoutParams(teamOneParams);

            teamTwoParams = new LinearLayout.LayoutParams(0
                    , ((LinearLayout.LayoutParams) viewHolder.matchCheerTeamOneBar.getLayoutParams()).height);
            teamTwoParams.weight = teamTwoWeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                teamTwoParams.setMarginStart((int) px);
            }
            viewHolder.matchCheerTeamTwoBar.setLayoutParams(teamTwoParams);
        }

    }

    /**
     * Fetches one match and copies its counts into every list row with that id. Retrofit calls
     * back on the main thread on Android, so the list and notifyItemChanged are used on the UI
     * thread.
     */
    private void getMatchDetails(FansRepublicService apiService, final String matchId, String
            signature) {
        Log.d(TAG, "getMatchDetails() called with: apiService = [" + apiService + "], matchId = [" + matchId + "], signature = [" + signature + "]");
        apiService.getMatchDetails(matchId, signature, pref.getUserToken()).enqueue(new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
                // A null body with any code other than 401 is ignored.
                if (response.code() != 401 && response.body() != null) {
                    Match matchDetails = response.body();
                    Log.d(TAG, "onResponse:" + matchDetails);
                    // matchId was built from an int in updateItem, so parsing it back succeeds.
                    int matchIdValue = Integer.parseInt(matchId);
                    Log.d("ttf", "onResponse: competitionMatchList" + competitionMatchList);

                    // Rows with a null id are skipped before the comparison unboxes it; every row
                    // with a matching id is updated, not just the first.
                    for (int i = 0; i < competitionMatchList.size(); i++) {
                        CompetitionMatch match = competitionMatchList.get(i);
                        if (match.getId() != null && matchIdValue == match.getId()) {
                            // Counts are replaced only for a row whose side is 1 or 2; any other
                            // row keeps its old counts but is still rebound below.
                            if (match.getCheeredSide() == 1) {
                                competitionMatchList.get(i).setCheers1(matchDetails.getCheers1());
                                competitionMatchList.get(i).setCheers2(matchDetails.getCheers2());

                                competitionMatchList.get(i).setCheeredSide(1);
                                // The fresh counts hold this user's cheer.
                                competitionMatchList.get(i).setOriginalTeam(1);


                            } else if (match.getCheeredSide() == 2) {

                                competitionMatchList.get(i).setCheers1(matchDetails.getCheers1());
                                competitionMatchList.get(i).setCheers2(matchDetails.getCheers2());
                                competitionMatchList.get(i).setCheeredSide(2);
                                competitionMatchList.get(i).setOriginalTeam(2);
                            }

                            Log.d("ttf", "Matches Match : true :");
                            Log.d("ttf", "matchId:" + matchIdValue);
                            Log.d("ttf", "matchIdFromList:" + match.getId());

                            // Rebinding redraws the card from the new counts; map still holds the
                            // side, so the bind relights the same icon.
                            notifyItemChanged(i);
                        }
                    }

                } else if (response.code() == 401) {
                    // A 401 logs the user out through the BaseActivity.
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Refreshes a single match, for example after returning from the detail screen, through
     * getMatchDetails.
     */
    public void updateItem(int matchId) {
        Log.d("KOFF", "on Back Pressed:" + competitionMatchList);


        // The int id becomes the string the request takes; the signature comes from
        // Signatures.getMatchDetailsSignature for the same id.
        getMatchDetails(apiService, matchId + "", Signatures.getMatchDetailsSignature(matchId));


    }

    /**
     * Progress is checked before the date label, so an item with both shows as a progress row.
     * getProgress must not return null for any item, because equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (competitionMatchList.get(position).getProgress().equals("ProgressBar")) {


            return 666;
        } else if (competitionMatchList.get(position).getDateLabel() != null) {
            return 888;
        }
        // The base adapter returns 0, which onCreateViewHolder treats as a match card.
        return super.getItemViewType(position);
    }

    /**
     * Sets both labels from the server counts and shows only non-zero ones. INVISIBLE rather than
     * GONE keeps the label's space, so the bar and icons stay put.
     */
    private void setCheersCounts(CompetitionMatch match, ViewHolder
            viewHolder) {
        viewHolder.teamOneCheersCount.setVisibility(View.INVISIBLE);
        viewHolder.teamTwoCheersCount.setVisibility(View.INVISIBLE);
        if (match.getCheers1() != 0) {
            viewHolder.teamOneCheersCount.setVisibility(View.VISIBLE);
        }
        if (match.getCheers2() != 0) {
            viewHolder.teamTwoCheersCount.setVisibility(View.VISIBLE);
        }
        // Text is set even while a label is hidden, so a handler can show it later without setting
        // text.
        viewHolder.teamOneCheersCount.setText("+ " + match.getCheers1());
        viewHolder.teamTwoCheersCount.setText(match.getCheers2() + " +");

    }

    /**
     * Resets and fills the parts of a card that do not depend on cheering, overwriting anything a
     * recycled holder kept from another match.
     */
    private void setMatchMetaData(CompetitionMatch match, ViewHolder
            viewHolder) {
        // getLogo1 and getLogo2 must not be null; the {SIZE} placeholder in each logo path becomes
        // 64 before the path is appended to the media base.
        String logoURL1 = "https://media.example/" + match.getLogo1()
                .replace("{SIZE}", "64");
        String logoURL2 = "https://media.example/" + match.getLogo2()
                .replace("{SIZE}", "64");
        // Glide replaces any load still pending on the same ImageView, so a recycled card does not
        // end up with the previous match's logo; DiskCacheStrategy.ALL keeps both the fetched and
        // the resized image on disk.
        GlideApp.with(context).load(logoURL1).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.matchTeamOneIcon);
        GlideApp.with(context).load(logoURL2).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.matchTeamTwoIcon);
        viewHolder.matchTeamOneName.setText(match.getTeam1());
        viewHolder.matchTeamTwoName.setText(match.getTeam2());
        viewHolder.team_one_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
        viewHolder.team_two_cheer_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
        viewHolder.commentsCounter.setVisibility(View.INVISIBLE);


        // The comment count shows only when it is non-zero.
        if (match.getCommentsCounter() != 0) {
            viewHolder.commentsCounter.setVisibility(View.VISIBLE);
            viewHolder.commentsCounter.setText(match.getCommentsCounter() + "");
        }

        // Without a score the result slot reads Vs.
        if (match.getScore() != null) {
            viewHolder.matchResult.setText(match.getScore());
        } else {
            viewHolder.matchResult.setText("Vs");

        }

        // GONE, unlike the INVISIBLE used elsewhere, removes the video action from the row's
        // layout.
        if (!match.getHasVideo()) {
            viewHolder.matchActionVideo.setVisibility(View.GONE);
        } else {
            viewHolder.matchActionVideo.setVisibility(View.VISIBLE);
        }

        // The green circle sits to the left of the live-status text; it is set on every bind
        // whether or not that label is shown.
        Drawable greenCircle = ContextCompat.getDrawable(context, R.drawable.ic_green_circle);

        viewHolder.matchTimeOut.setCompoundDrawablesWithIntrinsicBounds(greenCircle, null, null, null);

        // Three cases: a live status is shown in matchTimeOut; no status with a score hides both
        // time labels; no status and no score shows getMatchTime.
        if (match.getLiveStatus() == null) {
            if (match.getScore() != null) {
                viewHolder.match_time.setVisibility(View.INVISIBLE);
                viewHolder.matchTimeOut.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.matchTimeOut.setVisibility(View.INVISIBLE);
                viewHolder.match_time.setVisibility(View.VISIBLE);
                viewHolder.match_time.setText(match.getMatchTime());
            }
        } else {
            viewHolder.match_time.setVisibility(View.INVISIBLE);
            viewHolder.matchTimeOut.setVisibility(View.VISIBLE);
            viewHolder.matchTimeOut.setText(match.getLiveStatus());
        }

    }

    /**
     * The divider text comes from getMatchDateLabel.
     */
    private void setMatchesDateHolder(DividerViewHolder viewHolder, CompetitionMatch match) {
        viewHolder.label.setText(match.getMatchDateLabel());
    }

    @Override
    public int getItemCount() {


        // Logs the size on every call, and RecyclerView calls this often.
        if (competitionMatchList != null) {
            Log.d("arraySize", "getItemCount: " + competitionMatchList.size());

            return competitionMatchList.size();

        } else {
            return 20;
        }

    }

    /**
     * Empties the list without notifying the RecyclerView, so callers must announce the change.
     * map is kept, so cheer choices come back for matches added again.
     */
    public void clearData() {
        competitionMatchList.clear();
    }

    /**
     * Sends a cheer for team "1" or "2" of a match; the card has already been updated before this
     * call.
     */
    private void cheerMatch(FansRepublicService apiService, String matchId, String
            cheerTeam, String signature, String
                                    userToken) {
        apiService.cheerMatch(matchId, cheerTeam, signature, userToken).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                // Any code other than 401, error codes included, is treated as done; the body is
                // only logged.
                if (response.code() != 401) {
                    ButtonResponse model = response.body();
                    Log.d("bbb", "onResponse: " + model);


                } else {
                    // A 401 ends the session through BaseActivity.logout.
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            // On failure the on-screen cheer stays as drawn.
            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Withdraws a cheer for cheerTeam. With cheeredTeam 0 it ends there; with 1 or 2 it then
     * cheers that team once the response arrives, which is how every side switch reaches the
     * server.
     */
    private void unCheerMatch(final FansRepublicService apiService, final String matchId, final String
            cheerTeam, String signature, String
                                      userToken, final int cheeredTeam) {
        apiService.unCheerMatch(matchId, cheerTeam, signature, userToken).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse model = response.body();
                    Log.d("bbb", "onResponse: " + model);
                    // The follow-up cheer reads the token again from pref. No cheer is sent after
                    // a 401 or a failed call.
                    if (cheeredTeam == 1) {
                        cheerMatch(apiService, "" + matchId, "1", Signatures.getCheerSignature(String.valueOf(matchId)), pref.getUserToken());

                    } else if (cheeredTeam == 2) {
                        cheerMatch(apiService, "" + matchId, "2", Signatures.getCheerSignature(matchId), pref.getUserToken());

                    }
                } else {
                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Appends one item and announces it at its new last index, so only that row binds.
     */
    public void add(CompetitionMatch item) {
        competitionMatchList.add(item);
        notifyItemInserted(competitionMatchList.size() - 1);

    }

    /**
     * Adds each item in order, one insert notification per item; an empty list does nothing. The
     * index passed to isDefaultMatch is i within items, which equals the adapter position only
     * when the list was empty before; e.g. with 10 rows already, a match at items[2] sits at
     * position 12 but reports 2.
     */
    public void addAll(List<CompetitionMatch> items) {
        for (int i = 0; i < items.size(); i++) {

            add(items.get(i));
            // getId is checked for null before it is unboxed for the comparison with
            // defaultMatchId.
            if (onItemIsDefultMatch != null && items.get(i).getId() != null
                    && items.get(i).getId() == defaultMatchId) {
                onItemIsDefultMatch.isDefaultMatch(i);

            }

        }
    }

    /**
     * Replaces the item at position and rebinds that row; position must be inside the list.
     */
    public void set(int position, CompetitionMatch item) {

        competitionMatchList.set(position, item);
        notifyItemChanged(position);

    }


    /**
     * Every existing row shifts down by one; map is keyed by id, so cheer choices follow their
     * matches.
     */
    public void addAtFirst(CompetitionMatch item) {
        competitionMatchList.add(0, item);
        notifyItemInserted(0);


    }

    /**
     * Inserts from the end backwards, each at position 0, so the inserted items keep their given
     * order at the top.
     */
    public void addAllAtFirst(List<CompetitionMatch> items) {
        for (int i = items.size() - 1; i > 0; i--) {

            addAtFirst(items.get(i));
        }
        Log.d("tttt", "addAllAtFirst:competitionMatchList.size():" + competitionMatchList.size());


    }

    /**
     * ButterKnife.bind fills label through MatchesAdapter2$DividerViewHolder_ViewBinding; the
     * field is package-private so that class can assign it.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.match_divider_date_label)
        TextView label;

        public DividerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.match_cheer_team_one_icon)
        ImageView team_one_cheer_icon;
        @BindView(R.id.match_actions_layout)
        LinearLayout matchActionsLayout;
        @BindView(R.id.match_card)
        CardView matchCard;
        @BindView(R.id.match_cheer_team_two_icon)
        ImageView team_two_cheer_icon;
        @BindView(R.id.match_relative_layout)
        RelativeLayout matchRelativeLayout;
        @BindView(R.id.match_cheer_team_one_bar)
        View matchCheerTeamOneBar;
        @BindView(R.id.match_cheer_team_two_bar)
        View matchCheerTeamTwoBar;
        @BindView(R.id.match_time_out)
        TextView matchTimeOut;
        @BindView(R.id.match_result)
        TextView matchResult;
        @BindView(R.id.relatvie)
        RelativeLayout relatvie;
        @BindView(R.id.match_time)
        TextView match_time;

        @BindView(R.id.team_one_cheers_count)
        TextView teamOneCheersCount;
        @BindView(R.id.team_two_cheers_count)
        TextView teamTwoCheersCount;
        @BindView(R.id.match_team_one_name)
        TextView matchTeamOneName;
        @BindView(R.id.match_team_one_icon)
        ImageView matchTeamOneIcon;
        @BindView(R.id.match_team_two_icon)
        ImageView matchTeamTwoIcon;
        @BindView(R.id.match_team_two_name)
        TextView matchTeamTwoName;


        @BindView(R.id.match_action_video)
        ImageView matchActionVideo;
        @BindView(R.id.match_action_field)
        ImageView matchActionField;
        @BindView(R.id.comments_comments_counter)
        TextView commentsCounter;
        @BindView(R.id.match_action_comments)
        ImageView matchActionComments;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder; onBindViewHolder only changes what the bound views
            // show.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holds the progress layout only; onBindViewHolder sets nothing on it.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {


        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Told by addAll which index in the added list holds the default match.
     */
    public interface OnItemIsDefultMatch {
        void isDefaultMatch(int position);
    }

    /**
     * Told the click-time adapter position whenever a card or one of its action buttons is tapped,
     * before the details screen starts.
     */
    public interface OnMatchClickListener {
        void onClicked(int position);
    }

    /**
     * Affects only later addAll calls; rows already in the list are not checked again.
     */
    public void setDefaultMatchId(int defaultMatchId) {
        this.defaultMatchId = defaultMatchId;
    }
}
