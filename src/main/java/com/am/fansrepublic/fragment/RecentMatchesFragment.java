/*
 * Shows a dashboard of live and recent matches fetched from the API, in two lists: a playing-now
 * list and a recent list. A fetch starts from onResume, from setUserVisibleHint when the page
 * becomes visible, or from a swipe-to-refresh, and always goes through getDashboard. Its callback
 * flattens the response into header and match rows through createLiveItemsList and
 * createRecentItemList and hands them to the two adapters. Views are bound in onCreateView and
 * cleared in onDestroyView, so the asynchronous callbacks check bound views for null before using
 * them. When the playing-now list is taller than a third of the screen it is capped at that
 * height, and a toggle switches it between the cap and its full height.
 */
package com.am.fansrepublic.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.RecentMatchesPlayingNowAdapter;
import com.am.fansrepublic.adapter.recycler.RecentMatchesRecentAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Dashboard;
import com.am.fansrepublic.model.DashboardMatch;
import com.am.fansrepublic.model.LiveMatch;
import com.am.fansrepublic.model.MatchItem;
import com.am.fansrepublic.model.RecentMatch;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.DisplayUtils;
import com.am.fansrepublic.wissam.Signatures;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecentMatchesFragment extends Fragment {


    /**
     * Host activity, cast in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while it is non-null.
     */
    private OnRecentMatchesFragmentInteractionListener mListener;
    private static final String TAG = "ttt";

    @BindView(R.id.recent_recent_rv)
    RecyclerView recentRecentRv;
    @BindView(R.id.recent_playing_now_rv)
    RecyclerView recentPlayingNowRv;
    @BindView(R.id.playing_now_title)
    TextView playingNowtxt;
    @BindView(R.id.playing_now_title_t)
    TextView playing_now_title_t;
    @BindView(R.id.recent_matches_title)
    TextView recentMatchesTitle;
    /**
     * Content container, hidden until the first dashboard callback, success or failure, while
     * progressBar shows.
     */
    @BindView(R.id.layout)
    ViewGroup layout;
    /**
     * Tap target of the expand/collapse toggle; shown only when the playing-now list is taller
     * than a third of the screen.
     */
    @BindView(R.id.expand)
    ViewGroup expand;
    Unbinder unbinder;
    RecentMatchesRecentAdapter adapter;
    RecentMatchesPlayingNowAdapter playingNowAdapter;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    Context context;


    public RecentMatchesFragment() {
        // Required empty public constructor
    }

    public static RecentMatchesFragment newInstance() {
        RecentMatchesFragment fragment = new RecentMatchesFragment();
        return fragment;
    }

    /**
     * Created once when the fragment instance is constructed and reused by every fetch.
     */
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    /**
     * True while the playing-now list is at full WRAP_CONTENT height, false while capped; flipped
     * by each tap on expand.
     */
    private boolean isExpanded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recent_matches, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new RecentMatchesRecentAdapter(getContext());
        playingNowAdapter = new RecentMatchesPlayingNowAdapter(getContext());
        context = getActivity();
        // Loading state: spinner visible and content hidden until getDashboard's callback runs.
        progressBar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);


        expand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collapses back to a third of the screen height, e.g. 640 px on a 1920 px screen,
                // or expands to the list's full content height; activity is set in onAttach,
                // before any click can arrive.
                if (isExpanded) {
                    changeViewHeight(DisplayUtils.screenHeight(activity) / 3);
                    arrow.setBackgroundResource(R.drawable.ic_arrow_down);
                    isExpanded = false;
                } else {
                    changeViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    arrow.setBackgroundResource(R.drawable.ic_arrow_up);
                    isExpanded = true;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDashboard(apiService, Signatures.getDashboardSignature());
            }
        });
        return view;
    }

    // sets the height of the playing-now list
    private void changeViewHeight(int height) {

        // The same params object is passed back through setLayoutParams so the view requests a new
        // layout with the new height.
        ViewGroup.LayoutParams params = recentPlayingNowRv.getLayoutParams();
        params.height = height;
        recentPlayingNowRv.setLayoutParams(params);
    }

    /**
     * Host activity, set in onAttach; used for screen-height lookups in the toggle and after each
     * response.
     */
    private Activity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With nested scrolling off, the recent list does not take part in nested scrolling with
        // its parent.
        ViewCompat.setNestedScrollingEnabled(recentRecentRv, false);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof OnRecentMatchesFragmentInteractionListener) {
            mListener = (OnRecentMatchesFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRecentMatchesFragmentInteractionListener");
        }

        activity = (Activity) context;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, so returning to the screen reloads the
        // dashboard.
        getDashboard(apiService, Signatures.getDashboardSignature());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also fetches whenever the page becomes visible to the user, in addition to onResume.
        if (isVisibleToUser) {
            getDashboard(apiService, Signatures.getDashboardSignature());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the null checks in getDashboard's callback guard against
        // responses that arrive after this.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnRecentMatchesFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Enqueues the dashboard request; Retrofit delivers callbacks on the main thread, so views are
     * updated directly.
     */
    private void getDashboard(FansRepublicService apiService, String signature) {

        apiService.getDashboard(signature).enqueue(new Callback<Dashboard>() {
            @Override
            public void onResponse(Call<Dashboard> call, Response<Dashboard> response) {

                Dashboard dashBoard = response.body();
                // A null body, e.g. on an error status, leaves the lists as they were.
                if (dashBoard != null) {
                    List<LiveMatch> liveMatchEntityList = dashBoard.getLiveMatches();
                    int countMatchLive = 0;
                    List<MatchItem> liveItems = new ArrayList<>();
                    ArrayList<MatchItem> recentItems = new ArrayList<>();
                    // Fills liveItems with header and match rows and returns only the match count,
                    // e.g. two competitions with 3 and 2 matches give 7 rows and a count of 5.
                    countMatchLive = createLiveItemsList(liveMatchEntityList, liveItems);
                    // No live rows: the whole playing-now section, with its list, titles and
                    // toggle, is hidden.
                    if (liveItems.size() == 0) {
                        if (recentPlayingNowRv != null) {
                            recentPlayingNowRv.setVisibility(View.GONE);
                            playingNowtxt.setVisibility(View.GONE);
                            expand.setVisibility(View.GONE);
                            playing_now_title_t.setVisibility(View.GONE);
                        }
                    } else {
                        playingNowAdapter.addAll(liveItems);
                        if (recentPlayingNowRv != null) {
                            // Shown again after a load that had no live matches.
                            recentPlayingNowRv.setVisibility(View.VISIBLE);
                            playingNowtxt.setVisibility(View.VISIBLE);
                            playing_now_title_t.setVisibility(View.VISIBLE);
                            // Vertical scrolling is switched off so the playing-now list does not
                            // scroll on its own; its height is set through changeViewHeight
                            // instead.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recentPlayingNowRv.setLayoutManager(layoutManager);
                            recentPlayingNowRv.setAdapter(playingNowAdapter);
                        }
                    }
                    // Recent rows are built the same way whether or not there were live matches.
                    createRecentItemList(dashBoard, recentItems);
                    adapter.addAll(recentItems);

                    if (recentRecentRv != null) {
                        // A new layout manager and setAdapter on each response make the list
                        // rebind from the adapter's current contents.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                        recentRecentRv.setLayoutManager(layoutManager);
                        recentRecentRv.setAdapter(adapter);
                    }
                    // The label counts matches, not rows: 5 live matches read "(5)".
                    if (liveMatchEntityList != null && liveMatchEntityList.size() != 0) {
                        if (playingNowtxt != null) {
                            playingNowtxt.setText("(" + countMatchLive + ")");
                        }
                    }
                }
                // Leaves the loading state and stops the refresh spinner, the same cleanup
                // onFailure does; this runs even when the body was null.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (layout != null)
                    layout.setVisibility(View.VISIBLE);
                if (swipeRefreshLayout != null)
                    if (swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                if (recentPlayingNowRv != null) {
                    // measure(0, 0) passes an unspecified spec, so the measured height is the
                    // list's natural height for its current rows.
                    recentPlayingNowRv.measure(0, 0);
                    Log.wtf("result", (float) recentPlayingNowRv.getMeasuredHeight() / DisplayUtils.screenHeight(activity) + "");
                    // Compares that height with a third of the screen: 800 px on a 1920 px screen
                    // gives about 0.42, so the list is capped at 640 px and the toggle shown; 500
                    // px gives about 0.26 and the toggle is hidden.
                    if ((float) recentPlayingNowRv.getMeasuredHeight() / DisplayUtils.screenHeight(activity) > 0.33) {
                        changeViewHeight(DisplayUtils.screenHeight(activity) / 3);
                        expand.setVisibility(View.VISIBLE);
                    } else {
                        expand.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Dashboard> call, Throwable t) {
                // On failure the lists keep what they showed before; only the loading and refresh
                // indicators are cleared.
                Log.e("API_ERROR_CompMenu", t.toString());
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                if (layout != null)
                    layout.setVisibility(View.VISIBLE);
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Appends, for each recent competition, one header row (title flag set, with the competition's
     * id, flag and name) followed by one row per match with its id, teams, live status and score.
     */
    private void createRecentItemList(Dashboard dashBoard, List<MatchItem> matchItems) {
        List<RecentMatch> recentMatchEntityList = dashBoard.getRecentMatches();
        for (int i = 0; i < recentMatchEntityList.size(); i++) {
            RecentMatch recentMatchEntity = recentMatchEntityList.get(i);
            MatchItem title = new MatchItem();
            title.setId(recentMatchEntity.getCompId());
            title.setFlag(recentMatchEntity.getCompFlag());
            title.setName(recentMatchEntity.getCompName());
            title.setTitle(true);
            matchItems.add(title);
            for (int j = 0; j < recentMatchEntityList.get(i).getMatches().size(); j++) {
                DashboardMatch match = recentMatchEntityList.get(i).getMatches().get(j);
                MatchItem matchItem = new MatchItem();
                matchItem.setId(match.getMatchId());
                matchItem.setTeamOne(match.getTeam1());
                matchItem.setTeamTwo(match.getTeam2());
                matchItem.setLiveStatus(match.getLiveStatus());
                matchItem.setScore(match.getScore());
                matchItem.setTitle(false);
                matchItems.add(matchItem);
            }
        }
        Log.d(TAG, "RecentItems:" + matchItems);
    }

    /**
     * Same flattening as createRecentItemList, for live competitions; the returned count sums the
     * matches of every competition and leaves out header rows.
     */
    private int createLiveItemsList(List<LiveMatch> liveMatchEntityList, List<MatchItem> matchItems) {
        int countMatchLive = 0;
        for (int i = 0; i < liveMatchEntityList.size(); i++) {
            countMatchLive += liveMatchEntityList.get(i).getMatches().size();
            LiveMatch liveMatchEntity = liveMatchEntityList.get(i);
            MatchItem title = new MatchItem();
            title.setId(liveMatchEntity.getCompId());
            title.setFlag(liveMatchEntity.getCompFlag());
            title.setName(liveMatchEntity.getCompName());
            title.setTitle(true);
            matchItems.add(title);
            for (int j = 0; j < liveMatchEntityList.get(i).getMatches().size(); j++) {
                DashboardMatch match = liveMatchEntityList.get(i).getMatches().get(j);
                MatchItem matchItem = new MatchItem();
                matchItem.setId(match.getMatchId());
                matchItem.setTeamOne(match.getTeam1());
                matchItem.setTeamTwo(match.getTeam2());
                matchItem.setLiveStatus(match.getLiveStatus());
                matchItem.setScore(match.getScore());
                matchItem.setTitle(false);
                matchItems.add(matchItem);
            }
        }
        Log.d(TAG, "LiveItems:" + matchItems);
        return countMatchLive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferenceHelper.getInstance(getContext()).getUserToken();
        super.onCreate(savedInstanceState);
    }

}
