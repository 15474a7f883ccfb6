/*
 * Shows one competition's matches in a RecyclerView that loads pages from the API at both ends of
 * the list. onActivityCreated sends the first getMatches request. After that,
 * OnVerticalScrollListener calls loadMoreMatches at the bottom and loadEarlierMatches at the top,
 * and the isDataLoadedAtBottom and isDataLoadedAtTop flags hold back repeat requests until a reply
 * arrives. getCompetitionMatchesList turns each reply into rows with day headers, and
 * firstMatchDate and lastMatchDate keep the date bounds passed as the next fromDate. The header
 * shows the competition, its stage picker opens a bottom sheet that swaps in a ResultsFragment,
 * and the star toggles the favorite both in preferences and on the server.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.am.fansrepublic.CONST;
import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.activity.MainActivity;
import com.am.fansrepublic.adapter.SheetItemAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Competition;
import com.am.fansrepublic.model.CompetitionMatch;
import com.am.fansrepublic.model.CompetitionMatchList;
import com.am.fansrepublic.model.Match;
import com.am.fansrepublic.model.Stage;
import com.am.fansrepublic.model.StagesEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.scroll.MatchesAdapter2;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMatchClickListener so the adapter can report the tapped row index, which onClicked
 * stores in position.
 */
public class MatchesFragment extends Fragment implements MatchesAdapter2.OnMatchClickListener {

    /**
     * Log tag used by the failure handlers of the two favorite requests.
     */
    private static final String TAG = "MMM";
    /**
     * ButterKnife.bind in onCreateView fills the views below, so they are null until then and
     * cannot be used from the constructor.
     */
    @BindView(R.id.compeitionInfoLayout)
    RelativeLayout competitionInfoLayout;
    @BindView(R.id.matches_rv)
    RecyclerView matchesRv;
    @BindView(R.id.champion_logo)
    ImageView competitionLogo;
    @BindView(R.id.champion_name)
    TextView competitionNameTxt;
    @BindView(R.id.champion_country_name)
    TextView competitionCountryTxt;
    @BindView(R.id.champion_group_stage)
    TextView stageTitleTxt;
    @BindView(R.id.champion_fav_bnt)
    ImageView competitionFavBtn;
    @BindView(R.id.match_group_stage_layout)
    LinearLayout stageLayout;
    @BindView(R.id.onScrollHeader)
    TextView onScrollHeaderTxt;
    @BindView(R.id.search_match_fab)
    FloatingActionButton searchMatchFab;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.emptyDataLayout)
    ViewGroup emptyDataLayout;
    /**
     * Both fields point at the host. onAttach sets activity, and init sets context by casting the
     * host to MainActivity.
     */
    private Activity activity;
    private MainActivity context;

    /**
     * True while no next-page request is pending. onScrolledToBottom sets it false, and the
     * getMatches callbacks set it back.
     */
    private boolean isDataLoadedAtBottom = true;
    /**
     * True while no earlier-page request is pending. loadEarlierMatches sets it false, and the
     * getEarlierMatches callbacks set it back.
     */
    private boolean isDataLoadedAtTop = true;
    /**
     * Stays true until the first reply with a body. Only that reply sets firstMatchDate and
     * scrolls to the default match.
     */
    private boolean firstDataLoad = true;
    /**
     * Row index of the default match as reported by the adapter. getEarlierMatches shifts it by
     * the rows inserted above.
     */
    private int scrollToPos = 0;
    private BottomSheetDialog bottomSheetDialog;
    private LinearLayout seasonsBottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private MatchesAdapter2 adapter = null;
    /**
     * Holds back the first top-of-list event. Both loadEarlierMatches and a getMatches reply set
     * it true.
     */
    boolean notFirstTime = false;
    private SharedPreferenceHelper pref;
    private String token;
    /**
     * fromDate of the next earlier-page request. It is set from the first page and then from each
     * earlier page.
     */
    private String firstMatchDate;
    /**
     * fromDate of the next later-page request, taken from the last row of the latest getMatches
     * page. It stays null until a page with rows arrives.
     */
    private String lastMatchDate;
    /**
     * Holds only the rows of the most recent getMatches page, the list getMatchDetails indexes
     * with position.
     */
    private List<CompetitionMatch> matchRows = null;
    private List<CompetitionMatch> earlierMatchRows = null;
    /**
     * Replaced on every call to getCompetitionMatchesList, which returns this same list.
     */
    private List<CompetitionMatch> builtRows = null;
    private String season;
    private int position;
    private boolean shouldRefreshOnResume = false;
    private Competition competition;
    private StagesEntity stagesEntity;
    /**
     * Season handed to the constructor. Where set, it wins over the competition's own current
     * season.
     */
    private String currentSeason;
    private BottomSheetItem chosenStage;
    /**
     * Id of the competition, or 0 when the fragment was built without one.
     */
    private int compatId;

    /**
     * Each argument may be null. The fragment only sends requests when competition is non-null.
     */
    public MatchesFragment(Competition competition, String season, StagesEntity stagesEntity, BottomSheetItem chosenStage) {
        this.competition = competition;
        this.stagesEntity = stagesEntity;
        this.currentSeason = season;
        this.chosenStage = chosenStage;
        if (competition != null) {
            compatId = competition.getId();
        }

    }

    /**
     * Leaves competition and the other fields null, so onActivityCreated sends no request. Android
     * also uses this constructor when it recreates the fragment.
     */
    public MatchesFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_matches, container, false);
        // Binding must come before init, which sets a click listener on stageLayout.
        ButterKnife.bind(this, rootView);
        init();
        pref = SharedPreferenceHelper.getInstance(context);
        // The token is read once here and reused by later getMatches calls. getEarlierMatches
        // reads it from preferences on each call.
        token=pref.getUserToken();
        // Without stages the picker is hidden, which also keeps createSheetList from being reached
        // with no stages.
        if (stagesEntity == null || stagesEntity.getStages() == null) {
            stageLayout.setVisibility(View.GONE);
        }
        emptyDataLayout.setVisibility(View.GONE);
        // The progress bar stays visible until the first getMatches reply or failure hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The sheet lives in the activity's layout, not the fragment's. showSeasonsSheet collapses
        // it before opening its own dialog.
        seasonsBottomSheet = getActivity().findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(seasonsBottomSheet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.matchesRv.setLayoutManager(layoutManager);
        this.matchesRv.setHasFixedSize(true);
        // Returning true lets a changed row, such as one replaced through adapter.set, animate in
        // its own holder instead of cross-fading into a new one.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        };
        this.matchesRv.setItemAnimator(itemAnimator);
        // The adapter calls isDefaultMatch with the row index of the server's default match. The
        // delayed scroll after the first page uses that index.
        adapter = new MatchesAdapter2(activity, context, new MatchesAdapter2.OnItemIsDefultMatch() {
            @Override
            public void isDefaultMatch(int position) {
                scrollToPos = position;
            }
        },this);
        this.matchesRv.addOnScrollListener(new OnVerticalScrollListener());
        this.matchesRv.setAdapter(adapter);
        // Shows the name of the stage whose id equals the entity's current stage. With no match
        // the layout's text stays, and with several matches the last one wins.
        if (stagesEntity != null && stagesEntity.getStages() != null) {
            List<Stage> stages = stagesEntity.getStages();
            for (int i = 0; i < stages.size(); i++) {
                if (stages.get(i).getId().equals(stagesEntity.getCurrentStage())) {
                    stageTitleTxt.setText(stages.get(i).getName());
                }
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so pref, token and the views are ready. Example of the season
        // choice: competition season A with constructor season B gives B.
        if (competition != null) {
            season = competition.getCurrentSeason();
            if (currentSeason != null) {
                season = currentSeason;
            }
            // Stage precedence, for example: an entity current stage of 5 and a chosen stage of 7
            // give "7", the entity alone gives "5", and neither gives "".
            String stageId = "";
            if (stagesEntity != null) {
                stageId = stagesEntity.getCurrentStage() + "";
            }
            if (chosenStage != null) {
                stageId = chosenStage.getId() + "";
            }
            // The country id is a string parsed with Integer.valueOf. A non-numeric id would throw
            // NumberFormatException here.
            if (competition.getCountryId() != null) {
                String countryName = pref.getCountryName(Integer.valueOf(competition.getCountryId()));
                competitionCountryTxt.setText(countryName);
            } else {
                competitionCountryTxt.setVisibility(View.GONE);
            }
            // The first page is requested with an empty fromDate. Later pages pass lastMatchDate
            // or firstMatchDate.
            getMatches(apiService, compatId, season, "" + stageId, "", Signatures.getMatchesSignature(compatId + ""), token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("KKK", "MatchesFragment:onResume:" + currentSeason);
        TextView title = context.findViewById(R.id.main_toolbar_holder_txt);
        if (title != null) {
            if (currentSeason != null) {
                Log.d("KKK", "MatchesFragment:onResume:currentSeason" + currentSeason);
                title.setText(currentSeason + " \u25BC");
            } else {
                Log.d("KKK", "MatchesFragment:onResume:!!!currentSeason" + currentSeason);
                if (competition != null) {
                    title.setText(competition.getCurrentSeason() + " \u25BC");
                }
            }
        }
    }

    private void loadMoreMatches() {
        // Uses the same season choice as onActivityCreated.
        String season = currentSeason != null ? currentSeason : competition.getCurrentSeason();
        // A chosen stage wins over the entity's current stage. The chosen stage is null unless
        // given to the constructor; with neither, the stage is left empty, as in onActivityCreated.
        String stageId = chosenStage != null ? chosenStage.getId() + "" : stagesEntity != null ? stagesEntity.getCurrentStage() + "" : "";
        // lastMatchDate is passed as fromDate, so this request continues from the last loaded
        // date.
        getMatches(apiService, compatId, season, stageId, lastMatchDate, Signatures.getMatchesSignature(compatId + ""), token);
    }

    private void loadEarlierMatches() {
        // The first top event is skipped, since the list starts at the top and the initial load is
        // still running. getMatches also sets the flag, so a later top scroll loads earlier
        // matches. Only a request sent here holds back further top loads until it is answered.
        if (notFirstTime) {
            // Cleared before sending so further top events are ignored until the callback sets it
            // back.
            isDataLoadedAtTop = false;
            String season = currentSeason != null ? currentSeason : competition.getCurrentSeason();
            String stageId = chosenStage != null ? chosenStage.getId() + "" : stagesEntity != null ? stagesEntity.getCurrentStage() + "" : "";
            // Fetches matches before the earliest loaded date. getEarlierMatches puts them in front
            // of the adapter.
            getEarlierMatches(apiService, compatId, season, stageId, firstMatchDate, Signatures.getMatchesSignature(compatId + ""));
        }
        notFirstTime = true;
    }

    /**
     * Sends nothing when competition is null. A stage id of "0" becomes "", the same as no stage.
     */
    public void getMatches(FansRepublicService apiService, int champId, String season, String stageId, String fromDate, String signature, String token) {
        if (competition != null) {
            if (stageId.equals("0")) {
                stageId = "";
            }
            // enqueue runs the call off the main thread, and Retrofit on Android delivers the
            // callback back on the main thread, where the views are touched.
            Call<CompetitionMatchList> call = apiService.getMatches(champId + "", season, stageId, fromDate, signature, token);
            call.enqueue(new Callback<CompetitionMatchList>() {
                @Override
                public void onResponse(Call<CompetitionMatchList> call, final Response<CompetitionMatchList> response) {
                    // Nothing is shown once the fragment has left its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // Any code other than 401 takes this branch. A reply without a body adds no
                    // rows, yet still hides the progress bar and re-enables bottom loading.
                    if (response.code() != 401) {
                        CompetitionMatchList competitionMatchList = response.body();
                        if (competitionMatchList != null) {
                            // No label row for these pages; only getEarlierMatches asks for one.
                            matchRows = getCompetitionMatchesList(competitionMatchList.getMatchList(), false);
                            if (!matchRows.isEmpty()) {
                                // Index 0 is the dated first-day header, so firstMatchDate is a
                                // real date. The last entry is always a match row. Only the first
                                // page sets firstMatchDate; newer pages go below it.
                                if (firstDataLoad) firstMatchDate = matchRows.get(0).getMatchDate();
                                lastMatchDate = matchRows.get(matchRows.size() - 1).getMatchDate();
                            }
                            if (competitionMatchList.getDefault_match() != null) {
                                adapter.setDefaultMatchId(competitionMatchList.getDefault_match());
                            }
                            // After the first reply, the next top event loads earlier matches
                            // instead of being skipped.
                            notFirstTime = true;
                            // Appends the rows below those already in the adapter.
                            adapter.addAll(matchRows);
                            if (firstDataLoad) {
                                final Handler handler = new Handler();
                                // The delay gives the adapter time to lay out the new rows and
                                // report the default match through isDefaultMatch. Putting the row
                                // before it at the top keeps that row visible above it.
                                handler.postDelayed(new Runnable() {
                                    // Example: a default match reported at row 5 scrolls row 4 to
                                    // the top of the list with no offset.
                                    @Override
                                    public void run() {
                                        ((LinearLayoutManager) matchesRv.getLayoutManager()).scrollToPositionWithOffset(scrollToPos - 1, 0);
                                    }
                                }, 200);

                                // Later pages neither scroll nor change firstMatchDate.
                                firstDataLoad = false;
                            }
                        }

                        if (competition != null) {
                            competitionNameTxt.setText(competition.getName());
                            // The logo path carries a "{SIZE}" placeholder, which is replaced with
                            // 64 before the path is joined to the site base.
                            String url = "https://www.fansrepublic.com/" + competition.getLogo().replace("{SIZE}", "64");
                            GlideApp.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(competitionLogo);
                        }
                        if (chosenStage != null) {
                            stageTitleTxt.setText(chosenStage.getTitle());
                        }
                        ((MainActivity) activity).hideProgressDialog();
                        isDataLoadedAtBottom = true;
                        if (emptyDataLayout != null) {
                            emptyDataLayout.setVisibility(View.GONE);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {

                        // A 401 logs the user out. isDataLoadedAtBottom stays false, so no further
                        // page is requested from this list.
                        if (activity != null) {
                            ((BaseActivity) activity).logout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CompetitionMatchList> call, Throwable t) {
                    // A failure re-enables loading at the bottom, and the empty view is shown.
                    Log.e("API_ERROR_matches", t.toString());
                    isDataLoadedAtBottom = true;
                    if (emptyDataLayout != null) {
                        emptyDataLayout.setVisibility(View.VISIBLE);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the row at position from the latest page. Date, teams, logos, video flag and
     * default flag come from the old row, while score, penalties, cheers, cheered side and comment
     * count come from the reply. adapter.set then redraws just that row. It relies on onClicked
     * having set position.
     */
    private void getMatchDetails(FansRepublicService apiService, final String matchId, String signature) {
        Call<Match> call = apiService.getMatchDetails(matchId, signature, token);
        call.enqueue(new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, final Response<Match> response) {
                if (response.code() != 401) {
                    Match match = response.body();
                    if (match != null) {
                        matchRows.set(position, new CompetitionMatch(
                                Integer.parseInt(matchId),
                                matchRows.get(position).getMatchDate(),
                                matchRows.get(position).getMatchDateLabel(),
                                matchRows.get(position).getMatchTime(),
                                matchRows.get(position).getLiveStatus(),
                                matchRows.get(position).getTeam1(),
                                matchRows.get(position).getTeam2(),
                                matchRows.get(position).getLogo1(),
                                matchRows.get(position).getLogo2(),
                                match.getScore(),
                                match.getPenalties(),
                                match.getCheers1(),
                                match.getCheers2(),
                                match.getCheeredSide(),
                                match.getCommentsCounter(),
                                matchRows.get(position).getHasVideo(),
                                matchRows.get(position).getDefault_match()));
                        adapter.set(position, matchRows.get(position));
                    }
                } else {

                    if (activity != null) {
                        ((BaseActivity) activity).logout();
                    }
                }
            }

            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                // A failed request only logs, and the row keeps its old values.
                Log.e("API_ERROR_MatchDeatils", t.toString());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context passed to onAttach is the host activity, kept for Glide, the progress dialog
        // and logout.
        activity = (Activity) context;

    }

    /**
     * Like getMatches, but it calls getPreviousMatches with firstMatchDate as fromDate and builds
     * its rows with a leading label row.
     */
    public void getEarlierMatches(FansRepublicService apiService, int champId, String season, String stageId, String fromDate, String signature) {
        if (competition != null) {
            if (stageId.equals("0")) {
                stageId = "";
            }
            Call<CompetitionMatchList> call = apiService.getPreviousMatches(champId + "", season, stageId, fromDate, signature, pref.getUserToken());
            call.enqueue(new Callback<CompetitionMatchList>() {
                @Override
                public void onResponse(Call<CompetitionMatchList> call, final Response<CompetitionMatchList> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.code() != 401) {
                        CompetitionMatchList competitionMatchList = response.body();
                        if (competitionMatchList != null) {
                            // The list holds a label row, then day headers and matches. Any
                            // non-empty result has at least three rows.
                            earlierMatchRows = getCompetitionMatchesList(competitionMatchList.getMatchList(), true);
                            if (!earlierMatchRows.isEmpty()) {
                                // The label row gets no match date, so the date usually comes from
                                // the first day header at index 1.
                                if (earlierMatchRows.get(0).getMatchDate() != null) {
                                    firstMatchDate = earlierMatchRows.get(0).getMatchDate();

                                } else {
                                    firstMatchDate = earlierMatchRows.get(1).getMatchDate();

                                }
                                // addAllAtFirst puts all rows but the first above the list, so the
                                // default match, if not scrolled to yet, moves down by as many.
                                scrollToPos += earlierMatchRows.size() - 1;
                            }

                            // addAllAtFirst puts the rows in front of the adapter's current rows.
                            adapter.addAllAtFirst(earlierMatchRows);

                        }
                        // A response, with or without a body, re-enables loading at the top.
                        isDataLoadedAtTop = true;

                        if (competition != null) {
                            competitionNameTxt.setText(competition.getName());
                            String url = "https://www.fansrepublic.com/" + competition.getLogo().replace("{SIZE}", "64");
                            GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(competitionLogo);
                        }
                        if (chosenStage != null) {
                            stageTitleTxt.setText(chosenStage.getTitle());
                        }
                    } else {

                        // A 401 logs out and leaves isDataLoadedAtTop false, which stops further
                        // top loads.
                        if (activity != null) {
                            ((BaseActivity) activity).logout();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CompetitionMatchList> call, Throwable t) {
                    Log.e("API_ERROR_matches", t.toString());
                    // A failure re-enables top loading, so the next top event retries with the
                    // same firstMatchDate.
                    isDataLoadedAtTop = true;
                }
            });
        }
    }

    /**
     * Groups matches under day headers. Example: matches A and B on day 1 and C on day 2 give
     * [header day 1, A, B, header day 2, C], with a label row in front when withLabelRow is true.
     * A null or empty input gives an empty list.
     */
    @NonNull
    private List<CompetitionMatch> getCompetitionMatchesList(List<CompetitionMatch> competitionMatchList, boolean withLabelRow) {
        builtRows = new ArrayList<CompetitionMatch>();
        if (competitionMatchList != null && competitionMatchList.size() > 0) {

            // Only the first day header gets a match date, which firstMatchDate reads. Later
            // headers get just labels.
            String tMatchDate = competitionMatchList.get(0).getMatchDate();
            if (withLabelRow == true) {
                CompetitionMatch labelRow = new CompetitionMatch();
                labelRow.setDateLabel(competitionMatchList.get(0).getMatchDateLabel());
                labelRow.setMatchDateLabel(competitionMatchList.get(0).getMatchDateLabel());

                builtRows.add(labelRow);
            }

            CompetitionMatch firstDayHeader = new CompetitionMatch();
            firstDayHeader.setDateLabel(tMatchDate);
            firstDayHeader.setMatchDate(tMatchDate);
            firstDayHeader.setMatchDateLabel(competitionMatchList.get(0).getMatchDateLabel());

            builtRows.add(firstDayHeader);


            for (int i = 0; i < competitionMatchList.size(); i++) {
                CompetitionMatch match = competitionMatchList.get(i);
                // compareToDay returning 0 counts as the same day as tMatchDate. The first match
                // always lands here, because it is compared with its own date.
                if (CONST.compareToDay(tMatchDate, match.getMatchDate()) == 0) {
                    match.setMatchDateLabel((match.getMatchDateLabel()));
                    match.setMatchDate((match.getMatchDate()));
                    builtRows.add(match);
                } else {
                    // A new day adds a header before the match, and tMatchDate moves to that
                    // match's date so the next matches compare against it.
                    CompetitionMatch dayHeader = new CompetitionMatch();
                    tMatchDate = match.getMatchDate();
                    dayHeader.setDateLabel((match.getMatchDateLabel()));
                    dayHeader.setMatchDateLabel((match.getMatchDateLabel()));
                    builtRows.add(dayHeader);
                    builtRows.add(match);

                }
            }

            // The star is only ever filled here, never cleared. onViewClicked handles switching it
            // back.
            if (pref.isCompatIdFav(compatId + "")) {
                competitionFavBtn.setImageResource(R.drawable.ic_fav_fill);
            }

        }
        return builtRows;
    }

    /**
     * Must run after ButterKnife.bind. It throws if the host is not a MainActivity, and it turns
     * the toolbar into a back arrow without a title.
     */
    private void init() {
        context = (MainActivity) getContext();
        pref = SharedPreferenceHelper.getInstance(context);
        context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        context.getSupportActionBar().setDisplayShowTitleEnabled(false);

        stageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSeasonsSheet();
            }
        });


    }

    /**
     * display bottom sheet
     */
    private void showSeasonsSheet() {

        // Collapses the activity's own bottom sheet so it does not stay open behind the stage
        // dialog.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }


        // Each call builds a new dialog. The dismiss listener below clears the field again.
        bottomSheetDialog = new BottomSheetDialog(context);
        View view = getLayoutInflater().inflate(R.layout.fragment_sheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Every method returns false or does nothing, so rows in the sheet appear and change
        // without animation.
        recyclerView.setItemAnimator(new RecyclerView.ItemAnimator() {
            @Override
            public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
                return false;
            }

            @Override
            public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
                return false;
            }

            @Override
            public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
                return false;
            }

            @Override
            public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
                return false;
            }

            @Override
            public void runPendingAnimations() {

            }

            @Override
            public void endAnimation(RecyclerView.ViewHolder item) {

            }

            @Override
            public void endAnimations() {

            }

            @Override
            public boolean isRunning() {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SheetItemAdapter(
                createSheetList(),
                new SheetItemAdapter.ItemListener() {
                    @Override
                    public void onItemClick(BottomSheetItem item) {
                        // The field is null once the dialog is dismissed, so a late click does
                        // nothing.
                        if (bottomSheetDialog != null) {
                            // Replaces this fragment in the main frame with ResultsFragment for
                            // the same competition, currentSeason, which may be null, and the
                            // picked stage item.
                            context.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, new ResultsFragment(compatId, currentSeason, item)).commit();
                            bottomSheetDialog.dismiss();
                        }
                    }
                }

        ));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        // Set after show. The dismiss clears the field so the click handler above can tell the
        // dialog is gone.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bottomSheetDialog = null;
            }
        });

    }

    /**
     * One sheet item per stage, with the stage name as title and its id copied. It needs
     * stagesEntity and its stages to be non-null, which holds because the picker is hidden
     * otherwise.
     */
    public List<BottomSheetItem> createSheetList() {
        List<Stage> stages = stagesEntity.getStages();

        List<BottomSheetItem> list = new ArrayList<>();

        for (int i = 0; i < stages.size(); i++) {
            BottomSheetItem item = new BottomSheetItem(stages.get(i).getName());
            item.setId(stages.get(i).getId());
            list.add(item);
        }
        return list;

    }

    /**
     * The star, the toast and the preference change at once, without waiting for the server. A
     * failed request is only logged and the local state stays changed.
     */
    @OnClick(R.id.champion_fav_bnt)
    public void onViewClicked(ImageView view) {
        if (pref.isCompatIdFav(compatId + "")) {
            view.setImageResource(R.drawable.ic_fav);
            Toast.makeText(context, "Removed from favorite", Toast.LENGTH_SHORT).show();
            removeFavComp(apiService, pref.getUserId(), compatId + "", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
            pref.removeCompatIdToFav(compatId + "");
        } else {
            Toast.makeText(context, "Added to Favorites", Toast.LENGTH_SHORT).show();
            view.setImageResource(R.drawable.ic_fav_fill);
            addToFav(apiService, pref.getUserId(), compatId + "", Signatures.getAddtoFav(pref.getUserId()), pref.getUserToken());
            pref.addCompatIdToFav(compatId + "");
        }
    }

    /**
     * The reply is read but not acted on; only a failure is logged.
     */
    private void addToFav(FansRepublicService apiService, String userId, String compatId, final String signature, String token) {
        Call<ButtonResponse> call = apiService.addFavComp(userId, compatId, signature, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, final Response<ButtonResponse> response) {
                ButtonResponse buttonResponse = response.body();
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Same pattern as addToFav, using the remove endpoint.
     */
    private void removeFavComp(FansRepublicService apiService, String userId, String compatId, final String signature, String token) {
        Call<ButtonResponse> call = apiService.removeFavComp(userId, compatId, signature, token);
        call.enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, final Response<ButtonResponse> response) {
                ButtonResponse buttonResponse = response.body();

            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }


    /**
     * Stores the tapped row for getMatchDetails and marks the list for a refresh.
     */
    @Override
    public void onClicked(int position) {
        this.position = position;
        shouldRefreshOnResume = true;
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Sorts each scroll event in a fixed order: top first, then bottom, then direction. A list too
     * short to scroll counts as at the top on every event.
     */
    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True once the header text has been set since the list last reached the top.
         */
        boolean isUp = false;

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // canScrollVertically(-1) is false only when nothing is above, meaning the list is at
            // its top.
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }


        /**
         * on scroll up
         */
        private void onScrolledUp() {

        }

        /**
         * on scroll down
         */
        private void onScrolledDown() {
            // Sets the header text once per trip down from the top, as "country - competition"
            // when a country id exists and the name alone otherwise.
            if (!isUp) {
                if (competition != null) {
                    String compName = competition.getName();
                    if (competition.getCountryId() != null) {
                        String countryName = SharedPreferenceHelper.getInstance(context).getCountryName(Integer.valueOf(competition.getCountryId()));
                        onScrollHeaderTxt.setText(countryName + " - " + compName);
                    } else {
                        onScrollHeaderTxt.setText(compName);
                    }
                }
                isUp = true;

            }

        }

        private void onScrolledToTop() {
            // Reaching the top lets the next downward scroll set the header text again.
            if (isUp) {
                isUp = false;
            }
            // The flag lets only one earlier-page request through until getEarlierMatches gets an
            // answer other than a 401, or fails, and sets it back to true.
            if (isDataLoadedAtTop) {
                loadEarlierMatches();
            }
        }

        private void onScrolledToBottom() {
            // Same guard for the next page. getMatches resets it on any answer but a 401, and on a
            // failure.
            if (isDataLoadedAtBottom) {
                loadMoreMatches();
                isDataLoadedAtBottom = false;
            }
        }
    }


}
