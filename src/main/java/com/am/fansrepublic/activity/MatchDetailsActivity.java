/*
 * Shows one match's header, tabbed detail pages and a two-sided cheer bar, and loads all of it
 * through asynchronous Retrofit calls that report back in callbacks. onCreate resolves the match
 * id from either an in-app launch or a notification bundle and builds an empty pager.
 * getMatchDetails then fills the header, rebuilds the pager with the match events, and installs
 * cheer click listeners that update counts and bar weights locally before sending cheer or uncheer
 * requests. Between taps, the state lives in the fetched Match's cheered side plus originalTeam.
 * Switching sides sends an uncheer whose success callback then sends the new cheer. The options
 * menu and a local broadcast, registered between onStart and onStop, both refresh the notification
 * badge through setBadgeCount.
 */
package com.am.fansrepublic.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.pager.PagerMatchDetailsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.firebase.MyFirebaseMessagingService;
import com.am.fansrepublic.fragment.CommentsFragment;
import com.am.fansrepublic.fragment.HighlightsFragment;
import com.am.fansrepublic.fragment.MatchHighlightsFragment;
import com.am.fansrepublic.fragment.StatsFragment;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.Event;
import com.am.fansrepublic.model.Match;
import com.am.fansrepublic.model.NotificationsCounters;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.BadgeDrawable;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements four fragment listener interfaces so the pager's fragments can call back into this
 * activity; the two onFragmentInteraction overloads below are the callbacks it implements.
 */
public class MatchDetailsActivity extends BaseActivity implements HighlightsFragment.OnHighlightsFragmentListener, StatsFragment.OnStatsFragmentListener, CommentsFragment.OnCommentsFragmentListener, MatchHighlightsFragment.OnMatchHighlightsInteractionListener {

    /**
     * The preferences helper and Retrofit service are created as field initializers, so they exist
     * before onCreate runs. Every request in the class goes through this one apiService instance,
     * passed down as a parameter or captured by the callbacks.
     */
    SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(MatchDetailsActivity.this);
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * token is read once, when the activity is constructed, and is used only for the notification
     * counter calls. The match details and cheer requests call pref.getUserToken() again each time
     * instead.
     */
    private String token = pref.getUserToken();
    @BindView(R.id.match_details_team_one_name)
    TextView matchDetailsTeamOneName;
    @BindView(R.id.match_details_team_one_icon)
    ImageView matchDetailsTeamOneIcon;
    @BindView(R.id.match_details_team_two_name)
    TextView matchDetailsTeamTwoName;
    @BindView(R.id.match_details_team_two_icon)
    ImageView matchDetailsTeamTwoIcon;
    @BindView(R.id.match_details_match_date_txt)
    TextView matchDetailsMatchDateTxt;
    @BindView(R.id.match_details_match_result_txt)
    TextView matchDetailsMatchResultTxt;
    @BindView(R.id.match_details_match_agg_txt)
    TextView matchDetailsMatchAggTxt;
    @BindView(R.id.match_details_pen_txt)
    TextView matchDetailsPenResultTxt;
    @BindView(R.id.htab_toolbar)
    Toolbar toolbar;
    @BindView(R.id.htab_viewpager)
    ViewPager mPager;
    @BindView(R.id.htab_tabs)
    TabLayout tabLayout;
    @BindView(R.id.match_details_header)
    ViewGroup matchDetailsHeader;
    @BindView(R.id.match_cheer_team_one_icon)
    ImageView match_cheer_team_one_icon;
    @BindView(R.id.match_cheer_team_two_icon)
    ImageView match_cheer_team_two_icon;
    @BindView(R.id.match_cheer_team_one_bar)
    View matchCheerTeamOneBar;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.team_one_cheers_count)
    TextView teamOneCheersCount;
    @BindView(R.id.team_two_cheers_count)
    TextView teamTwoCheersCount;

    @BindView(R.id.match_cheer_team_two_bar)
    View matchCheerTeamTwoBar;
    @BindView(R.id.cheer_bar_layout)
    LinearLayout barLayout;
    /**
     * source picks which tab opens after loading: "details", "comments" or "highlights". A
     * notification launch forces "details".
     */
    private String source;
    /**
     * matchId stays 0 if the intent carries no extras, and that 0 is still used to build the
     * signature and the details request.
     */
    private int matchId = 0;
    /**
     * cheeredTeam and originalTeam use 0 for none, 1 for team one and 2 for team two.
     */
    private int cheeredTeam = 0;
    private int originalTeam = 0;
    private boolean fromRecycler = false;
    /**
     * Holds the application context, so Glide requests started with it follow the application
     * lifecycle rather than this activity's, and badge drawables created in callbacks use it too.
     */
    private Context context;

    /**
     * The menu icon's layer drawable, assigned only in onCreateOptionsMenu; badge updates work on
     * this reference, so the menu must have been created before they can draw.
     */
    private LayerDrawable notificationIcon;
    /**
     * True when the activity was opened from a push payload, meaning there was no "IntentSource"
     * extra; it makes back navigation start MainActivity.
     */
    private boolean isNotification;

    /**
     * Order matters here. Extras are parsed before init because init passes matchId into the first
     * pager adapter. ButterKnife.bind must precede initToolbar and init, which use the bound
     * toolbar, header, pager and tab views. The progress dialog shown here is hidden by the
     * details callback on any non-401 response or on failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details_activityy);
        context = getApplicationContext();
        if (getIntent().getExtras() != null) {
            source = getIntent().getExtras().getString("IntentSource");
            fromRecycler = getIntent().getExtras().getBoolean("fromRecycler");

            // A non-null "IntentSource" marks an in-app launch; its value is kept in source to
            // choose the tab once data arrives, and the id comes from the int extra "matchId".
            if (source != null) {
                isNotification = false;
                matchId = getIntent().getExtras().getInt("matchId");
            } else {
                isNotification = true;
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // Notification payloads carry the match id as the string "object_id".
                    // Integer.parseInt throws NumberFormatException if it is absent or not
                    // numeric, and onCreate then does not complete.
                    String objectId = bundle.getString("object_id");
                    matchId = Integer.parseInt(objectId);
                    // Forcing "details" makes a notification open on the first tab.
                    source = "details";
                }
            }
        }

        ButterKnife.bind(this);

        showProgressDialog();

        initToolbar();

        init();
        String signature = Signatures.getMatchDetailsSignature(matchId);
        // The first fetch. Its callback replaces the placeholder pager from init, sets the title
        // and reveals the header.
        getMatchDetails(apiService, "" + matchId, signature);
        // Pull-to-refresh is disabled. The refresh menu item drives the same spinner by calling
        // setRefreshing directly.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Installs a placeholder adapter with no events and a comment count of 0, so the tabs exist
     * while the details request is in flight; getMatchDetails later swaps in an adapter with real
     * data. setupWithViewPager keeps the tabs linked to the pager when that adapter is replaced.
     */
    private void init() {
        PagerMatchDetailsAdapter adapterViewPager = new PagerMatchDetailsAdapter(getSupportFragmentManager(), null, matchId + "", 0);
        ViewCompat.setNestedScrollingEnabled(mPager, false);
        mPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(mPager);
    }


    /**
     * super.onBackPressed runs first and by default finishes the activity. For a notification
     * launch, MainActivity is then started, so back from this screen leads into the app.
     * isNotification is cleared so that start happens once.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isNotification) {
            MainActivity.start(this);
            isNotification = false;
        } else {
            this.finish();
        }

    }

    /**
     * The notification item's icon must be a LayerDrawable, or the cast throws ClassCastException.
     * After capturing the icon, the method requests the unread counter so the badge is drawn when
     * the response arrives. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.match_details_menu, menu);

        final MenuItem notificationMenuItem = menu.findItem(R.id.action_notification);
        notificationIcon = (LayerDrawable) notificationMenuItem.getIcon();

        getNotificationsCounters(apiService, Signatures.getNotificationCounterSignature(), token);
        return true;
    }

    /**
     * The badge is set inside the Retrofit callback, which Retrofit delivers on the main thread on
     * Android, from the notification counter turned into a string. A null body leaves the badge
     * unchanged, and a network or conversion failure is only logged.
     */
    private void getNotificationsCounters(FansRepublicService apiService, String notificationCounterSignature, String token) {
        apiService.getNotificationsCounters(notificationCounterSignature, token).enqueue(new Callback<NotificationsCounters>() {
            @Override
            public void onResponse(Call<NotificationsCounters> call, Response<NotificationsCounters> response) {
                NotificationsCounters notifications = response.body();
                if (notifications != null) {
                    MatchDetailsActivity.setBadgeCount(context, notificationIcon, notifications.getNotifCounter() + "");
                }
            }

            @Override
            public void onFailure(Call<NotificationsCounters> call, Throwable t) {
                Log.e("xxx", t.toString());
            }
        });
    }

    /**
     * Opening the notifications screen clears the badge to "0" right away, without waiting for the
     * server. Refresh shows the swipe spinner and repeats the details request, whose callback
     * stops the spinner. Returning true marks every item as handled, including ids not matched
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_notification) {
            Intent intent = new Intent(MatchDetailsActivity.this, NotificationsActivityy.class);
            intent.putExtra("source", "match");
            startActivity(intent);
            setBadgeCount(this, notificationIcon, "0");
        } else if (item.getItemId() == R.id.action_refresh) {
            swipeRefreshLayout.setRefreshing(true);
            String signature = Signatures.getMatchDetailsSignature(matchId);
            getMatchDetails(apiService, "" + matchId, signature);
        }

        return true;
    }


    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when there is one, so repeated calls
     * update a single badge instead of creating a new drawable each time; otherwise a new one is
     * built with the given context. mutate() is called before the layer is replaced, so the change
     * stays on this icon instead of on drawable state it may share with other copies of the same
     * resource.
     */
    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Hides the match header until the details arrive, and clears the title so it stays empty
     * until getMatchDetails sets the competition name. The up arrow raises android.R.id.home,
     * which onOptionsItemSelected routes to onBackPressed.
     */
    private void initToolbar() {
        matchDetailsHeader.setVisibility(View.GONE);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

    }

    /**
     * Only logs the message a fragment sends.
     */
    @Override
    public void onFragmentInteraction(String msg) {
        Log.d(TAG, "onFragmentInteraction:Msg=[" + msg + "]");
    }

    private static final String TAG = "ttt_MatchDetails";


    /**
     * A 401 status logs the user out. Any other status reads the body, and a null body skips every
     * UI update below but still reveals the header and hides the progress dialog. For a match, it
     * fills the header, rebuilds the pager, sets the cheer labels, and installs one of three
     * listener sets: login prompts when the stored token is empty, a simple set when both cheer
     * counts are zero, and a set that corrects for a cheer the server already counted. The
     * listeners capture this Match object, so its cheered side carries state between taps until
     * the next refresh installs new listeners.
     */
    private void getMatchDetails(FansRepublicService apiService, String matchId, String signature) {
        Log.d("xxx", "getMatchDetails() called with: apiService = [" + apiService + "], matchId = [" + matchId + "], signature = [" + signature + "]");

        apiService.getMatchDetails(matchId, signature, pref.getUserToken()).enqueue(new Callback<Match>() {
            @Override
            public void onResponse(Call<Match> call, Response<Match> response) {
                if (response.code() != 401) {
                    Match match = response.body();
                    if (match != null) {
                        Log.d("ttt", "MatchDeatils:" + match.toString());
                        // Bars start at equal weight. The zero-count branch keeps them that way
                        // until a tap, and the other branch overrides this with setWeight below.
                        setDefaultWeight();
                        String team1 = match.getTeam1();
                        String team2 = match.getTeam2();
                        String team1Logo = "";
                        String team2Logo = "";

                        Log.d(TAG, "onResponse:team1Logoo:" + match.getLogo1());
                        // A logo path containing "teams" gets its {SIZE} placeholder replaced with
                        // 150, and one containing "flags" with 80; the result is appended to the
                        // site root. For example, "teams/{SIZE}/7.png" becomes the root plus
                        // "teams/150/7.png". A path with neither word leaves the URL as the empty
                        // string.
                        if (match.getLogo1().contains("teams")) {
                            team1Logo = "https://www.cheers-hub.example/" + match.getLogo1().replace("{SIZE}", "150");
                        } else if (match.getLogo1().contains("flags")) {
                            team1Logo = "https://www.cheers-hub.example/" + match.getLogo1().replace("{SIZE}", "80");
                        }


                        if (match.getLogo2().contains("teams")) {
                            team2Logo = "https://www.cheers-hub.example/" + match.getLogo2().replace("{SIZE}", "150");

                        } else if (match.getLogo2().contains("flags")) {
                            team2Logo = "https://www.cheers-hub.example/" + match.getLogo2().replace("{SIZE}", "80");
                        }


                        String matchDateLabel = match.getDateLabel();
                        String matchCompName = match.getCompName();

                        String matchResult = match.getScore();

                        matchDetailsTeamOneName.setText(team1);
                        matchDetailsTeamTwoName.setText(team2);

                        GlideApp.with(context).load(team1Logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(matchDetailsTeamOneIcon);
                        GlideApp.with(context).load(team2Logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(matchDetailsTeamTwoIcon);

                        // A live status, when present, is shown in place of the date label.
                        if (match.getLiveStatus() != null) {
                            matchDetailsMatchDateTxt.setText(match.getLiveStatus());
                        } else {
                            matchDetailsMatchDateTxt.setText(matchDateLabel);
                        }

                        matchDetailsMatchResultTxt.setText(matchResult);

                        // Drops everything up to and including the first hyphen of the competition
                        // name, so "A - B" gives " B". With no hyphen, indexOf returns -1, the
                        // start becomes 0, and the whole name is kept.
                        String compName = matchCompName.substring((matchCompName.indexOf("-") + 1));
                        getSupportActionBar().setTitle(compName);
                        // This second setTitle replaces the first, showing the same name wrapped
                        // in small HTML text.
                        getSupportActionBar().setTitle(Html.fromHtml("<small>" + compName + "</small>"));
                        List<Event> eventList = match.getEvents();

                        // A fresh adapter replaces the placeholder from init, now with the events
                        // list and the server's comment counter. It receives the matchId parameter
                        // string, which shadows the int field.
                        PagerMatchDetailsAdapter adapterViewPager = new PagerMatchDetailsAdapter(getSupportFragmentManager(), eventList, matchId, match.getCommentsCounter());
                        mPager.setAdapter(adapterViewPager);


                        // Maps source to a tab index: "details" to 0, "comments" to 1 and
                        // "highlights" to 2. Any other value leaves the current item unchanged.
                        if (source != null) {
                            switch (source) {
                                case "details":
                                    mPager.setCurrentItem(0);
                                    break;

                                case "comments":
                                    mPager.setCurrentItem(1);
                                    break;

                                case "highlights":
                                    mPager.setCurrentItem(2);
                                    break;
                            }
                        }


                        // The aggregate and penalty texts are written only when present; when
                        // absent, the views keep whatever text they already had, including the
                        // values from an earlier load.
                        if (match.getAggregate() != null) {
                            matchDetailsMatchAggTxt.setText("Agg " + match.getAggregate());
                        }

                        if (match.getPenalties() != null) {
                            matchDetailsPenResultTxt.setText("Pen " + match.getPenalties());
                        }

                        // Both labels are hidden first and shown again only for a non-zero count,
                        // so a team with no cheers shows no "+ 0". The texts are set either way.
                        teamOneCheersCount.setVisibility(View.INVISIBLE);
                        teamTwoCheersCount.setVisibility(View.INVISIBLE);

                        if (match.getCheers1() != 0) {
                            teamOneCheersCount.setVisibility(View.VISIBLE);
                        }

                        if (match.getCheers2() != 0) {
                            teamTwoCheersCount.setVisibility(View.VISIBLE);
                        }
                        teamOneCheersCount.setText("+ " + match.getCheers1());
                        teamTwoCheersCount.setText(match.getCheers2() + " +");

                        // Captured by the click listeners below. These keep this response's server
                        // counts, while the labels change on each tap.
                        float teamOneCheers = match.getCheers1();
                        float teamTwoCheers = match.getCheers2();

                        // Records the side the server says the user already cheered. originalTeam
                        // keeps that starting value for this response. The cheered side stored in
                        // match tracks later taps: 0 none, 1 or 2. Null or any other value is
                        // normalized to 0.
                        if (match.getCheeredSide() != null) {
                            if (match.getCheeredSide() == 1) {
                                match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                cheeredTeam = 1;
                                originalTeam = 1;
                            } else if (match.getCheeredSide() == 2) {
                                match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                cheeredTeam = 2;
                                originalTeam = 2;
                            } else {
                                match.setCheeredSide(0);
                                cheeredTeam = 0;
                                originalTeam = 0;
                            }
                        } else {
                            match.setCheeredSide(0);
                            cheeredTeam = 0;
                            originalTeam = 0;
                        }

                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());

                        // matches("") is true only for the empty string, so this branch means no
                        // stored token. Both icons then only open the login dialog, and no cheer
                        // request is sent.
                        if (pref.getUserToken().matches("")) {
                            match_cheer_team_one_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewsUtils.loginDialog(MatchDetailsActivity.this);
                                }
                            });
                            match_cheer_team_two_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewsUtils.loginDialog(MatchDetailsActivity.this);
                                }
                            });
                        } else if (teamOneCheers == 0 && teamTwoCheers == 0) {

                            match_cheer_team_one_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (match.getCheeredSide() == 0) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                        int teamOneCount = match.getCheers1() + 1;
                                        teamOneCheersCount.setText("+ " + teamOneCount);
                                        teamOneCheersCount.setVisibility(View.VISIBLE);
                                        cheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken());
                                        match.setCheeredSide(1);
                                        setWeight(teamOneCheers + 1, teamTwoCheers, 1);

                                    } else if (match.getCheeredSide() == 1) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());

                                        // Tapping the side already cheered removes that cheer: the
                                        // label is hidden, the bars return to equal weight, and
                                        // unCheerMatch receives 0, so no follow-up cheer is sent.
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                                        int teamOneCount = match.getCheers1();
                                        teamOneCheersCount.setText("+ " + teamOneCount);

                                        teamOneCheersCount.setVisibility(View.INVISIBLE);
                                        unCheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken(), 0);
                                        match.setCheeredSide(0);
                                        setDefaultWeight();
                                    } else if (match.getCheeredSide() == 2) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());

                                        // Switching from team two: team one shows cheers1 + 1, and
                                        // team two's label reverts to its server count and is
                                        // hidden. unCheerMatch removes the team two cheer, and
                                        // because its last argument is 1, it sends the team one
                                        // cheer only after that removal gets a response, so the
                                        // two requests run in sequence.
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                                        int teamOneCount = match.getCheers1() + 1;
                                        teamOneCheersCount.setText("+ " + teamOneCount);

                                        int teamTwoCount = match.getCheers2();
                                        teamTwoCheersCount.setText(teamTwoCount + " +");

                                        teamOneCheersCount.setVisibility(View.VISIBLE);
                                        teamTwoCheersCount.setVisibility(View.INVISIBLE);
                                        unCheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken(), 1);
                                        match.setCheeredSide(1);
                                        setWeight(teamOneCheers + 1, teamTwoCheers, 1);

                                    }
                                }
                            });

                            // Mirrors team one's listener with the sides swapped. A switch from
                            // team one removes cheer "1" and then, through the follow-up argument
                            // 2, cheers "2".
                            match_cheer_team_two_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (match.getCheeredSide() == 0) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                        int teamTwoCount = match.getCheers2() + 1;
                                        teamTwoCheersCount.setText(teamTwoCount + " +");
                                        teamTwoCheersCount.setVisibility(View.VISIBLE);
                                        cheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken());
                                        match.setCheeredSide(2);
                                        setWeight(teamOneCheers, teamTwoCheers + 1, 1);

                                    } else if (match.getCheeredSide() == 1) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                        int teamOneCount = match.getCheers1();

                                        teamOneCheersCount.setText("+ " + teamOneCount);

                                        int teamTwoCount = match.getCheers2() + 1;
                                        teamTwoCheersCount.setText(teamTwoCount + " +");

                                        teamOneCheersCount.setVisibility(View.INVISIBLE);
                                        teamTwoCheersCount.setVisibility(View.VISIBLE);
                                        unCheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken(), 2);
                                        match.setCheeredSide(2);
                                        setWeight(teamOneCheers, teamTwoCheers + 1, 1);
                                    } else if (match.getCheeredSide() == 2) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                                        int teamTwoCount = match.getCheers2();

                                        teamTwoCheersCount.setText(teamTwoCount + " +");

                                        teamTwoCheersCount.setVisibility(View.INVISIBLE);
                                        unCheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken(), 0);
                                        match.setCheeredSide(0);
                                        setDefaultWeight();
                                    }
                                }
                            });
                        } else {
                            // Here the server counts may already include a cheer the user made
                            // earlier (originalTeam). The displayed numbers below skip or subtract
                            // that cheer instead of counting it twice. Example with cheers1=5: if
                            // originalTeam is 1, removing shows 4 and cheering again shows 5. If
                            // originalTeam is 0, cheering shows 6 and removing shows 5.
                            float totalCheers = teamOneCheers + teamTwoCheers;
                            // The counts without the user's original cheer. For example,
                            // cheers1=5, cheers2=3 and originalTeam=1 give 4 and 3, while
                            // totalCheers stays 8.
                            float teamOneOthers = originalTeam == 1 ? teamOneCheers - 1 : teamOneCheers;
                            float teamTwoOthers = originalTeam == 2 ? teamTwoCheers - 1 : teamTwoCheers;

                            // Both weights are scaled by the same totalCheers/100 factor, so the
                            // split follows team1 to team2. With 5 and 3 cheers, the weights are
                            // 0.4 and 0.24, a 5:3 split.
                            setWeight(teamOneCheers, teamTwoCheers, totalCheers);

                            // Reapplies the non-zero visibility rule set above, with the same
                            // result.
                            if (match.getCheers1() != 0) {
                                teamOneCheersCount.setVisibility(View.VISIBLE);
                            } else {
                                teamOneCheersCount.setVisibility(View.INVISIBLE);
                            }

                            if (match.getCheers2() != 0) {
                                teamTwoCheersCount.setVisibility(View.VISIBLE);
                            } else {
                                teamTwoCheersCount.setVisibility(View.INVISIBLE);
                            }

                            match_cheer_team_one_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (match.getCheeredSide() == 0) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());

                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                                        // Cheering team one from none: if the server already
                                        // counted the user on team one, the label keeps cheers1
                                        // instead of adding one. The bar uses the others counts
                                        // plus this cheer, scaled by totalCheers + 1.
                                        int teamOneCount = match.getCheers1() + 1;
                                        if (originalTeam == 1) {
                                            teamOneCount = match.getCheers1();
                                        }
                                        teamOneCheersCount.setText("+ " + teamOneCount);
                                        teamOneCheersCount.setVisibility(View.VISIBLE);
                                        cheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken());
                                        match.setCheeredSide(1);
                                        setWeight(teamOneOthers + 1, teamTwoOthers, totalCheers + 1);

                                    } else if (match.getCheeredSide() == 1) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());

                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                                        // Removing team one's cheer subtracts one from the label
                                        // only when the server count included it (originalTeam 1).
                                        // Otherwise the server count already excludes it and is
                                        // shown as is. A resulting 0 hides the label. The bar
                                        // returns to the others counts, which leave out the user's
                                        // original cheer.
                                        int teamOneCount = match.getCheers1() - 1;
                                        if (originalTeam == 1) {
                                            teamOneCount = match.getCheers1() - 1;
                                        } else if (originalTeam == 0) {
                                            teamOneCount = match.getCheers1();
                                        } else if (originalTeam == 2) {
                                            teamOneCount = match.getCheers1();
                                        }

                                        teamOneCheersCount.setText("+ " + teamOneCount);
                                        teamOneCheersCount.setVisibility(View.VISIBLE);
                                        if (teamOneCount == 0) {
                                            teamOneCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamOneCheersCount.setVisibility(View.VISIBLE);
                                        }
                                        unCheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken(), 0);
                                        match.setCheeredSide(0);
                                        setWeight(teamOneOthers, teamTwoOthers, totalCheers);

                                    } else if (match.getCheeredSide() == 2) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());


                                        // Switching from team two to team one: team one gains one
                                        // unless originalTeam is 1, and team two loses one only if
                                        // originalTeam is 2. For example, cheers1=5, cheers2=3 and
                                        // originalTeam=2 give labels "+ 6" and "2 +" and
                                        // setWeight(6, 2, 8). The uncheer of "2" is then followed
                                        // by a cheer of "1".
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_clicked);
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                                        int teamOneCount = match.getCheers1() + 1;
                                        if (originalTeam == 1) {
                                            teamOneCount = match.getCheers1();
                                        }
                                        if (originalTeam == 1) {
                                            teamOneCount = match.getCheers1();
                                        }
                                        if (teamOneCount == 0) {
                                            teamOneCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamOneCheersCount.setVisibility(View.VISIBLE);
                                        }

                                        teamOneCheersCount.setText("+ " + teamOneCount);

                                        int teamTwoCount = match.getCheers2();
                                        if (originalTeam == 2) {
                                            teamTwoCount = match.getCheers2() - 1;
                                        }

                                        if (teamTwoCount == 0) {
                                            teamTwoCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamTwoCheersCount.setVisibility(View.VISIBLE);
                                        }
                                        teamTwoCheersCount.setText(teamTwoCount + " +");

                                        unCheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken(), 1);
                                        match.setCheeredSide(1);
                                        setWeight(teamOneOthers + 1, teamTwoOthers, totalCheers);

                                    }
                                }
                            });

                            // Mirrors team one's listener, with the originalTeam corrections
                            // applied to cheers2 and, during a switch, to the team one label.
                            match_cheer_team_two_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (match.getCheeredSide() == 0) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                                        // Adds one for this cheer unless the server count already
                                        // includes the user on team two.
                                        int teamTwoCount = match.getCheers2() + 1;
                                        if (originalTeam == 2) {
                                            teamTwoCount = match.getCheers2();
                                        }
                                        teamTwoCheersCount.setText(teamTwoCount + " +");
                                        teamTwoCheersCount.setVisibility(View.VISIBLE);

                                        cheerMatch(apiService, "" + matchId, "2", Signatures.getCheerSignature(matchId), pref.getUserToken());
                                        match.setCheeredSide(2);
                                        setWeight(teamOneOthers, teamTwoOthers + 1, totalCheers + 1);


                                    } else if (match.getCheeredSide() == 1) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        // Switching from team one: team two shows cheers2 + 1, or
                                        // cheers2 if originalTeam is 2. Team one shows cheers1 - 1
                                        // only when originalTeam is 1. The uncheer of "1" carries
                                        // 2 as the follow-up, so team two is cheered after it
                                        // returns.
                                        match_cheer_team_one_icon.setImageResource(R.drawable.ic_match_cheer_inactive);
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_clicked);

                                        int teamTwoCount = match.getCheers2() + 1;
                                        if (originalTeam == 2) {
                                            teamTwoCount = match.getCheers2();
                                        }
                                        teamTwoCheersCount.setText(teamTwoCount + " +");
                                        if (teamTwoCount == 0) {
                                            teamTwoCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamTwoCheersCount.setVisibility(View.VISIBLE);
                                        }

                                        int teamOneCount = match.getCheers1();
                                        if (originalTeam == 1) {
                                            teamOneCount = match.getCheers1() - 1;
                                        }

                                        teamOneCheersCount.setText("+ " + teamOneCount);

                                        if (teamOneCount == 0) {
                                            teamOneCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamOneCheersCount.setVisibility(View.VISIBLE);
                                        }


                                        unCheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken(), 2);
                                        match.setCheeredSide(2);
                                        setWeight(teamOneOthers, teamTwoOthers + 1, totalCheers);


                                    } else if (match.getCheeredSide() == 2) {
                                        Log.d("iii", "onResponse:CheeredSide:" + cheeredTeam);
                                        Log.d("iii", "onResponse:originalTeam:" + originalTeam);
                                        Log.d("iii", "onResponse:match.setCheeredSide():" + match.getCheeredSide());
                                        match_cheer_team_two_icon.setImageResource(R.drawable.ic_match_cheer_inactive);

                                        // Removal mirrors team one: the label drops by one only
                                        // when originalTeam is 2, and a 0 hides it.
                                        int teamTwoCount = match.getCheers2();
                                        if (originalTeam == 2) {
                                            teamTwoCount = match.getCheers2() - 1;
                                        } else if (originalTeam == 0) {
                                            teamTwoCount = match.getCheers2();
                                        } else if (originalTeam == 1) {
                                            teamTwoCount = match.getCheers2();
                                        }

                                        teamTwoCheersCount.setText(teamTwoCount + " +");
                                        if (teamTwoCount == 0) {
                                            teamTwoCheersCount.setVisibility(View.INVISIBLE);
                                        } else {
                                            teamTwoCheersCount.setVisibility(View.VISIBLE);
                                        }


                                        unCheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken(), 0);
                                        match.setCheeredSide(0);
                                        setWeight(teamOneOthers, teamTwoOthers, totalCheers);
                                    }
                                }
                            });
                        }
                    }
                    // Runs for every non-401 response, including a null body, so the header
                    // appears and the dialog closes even when no match was parsed.
                    matchDetailsHeader.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                } else {
                    logout();
                }

                // Stops the spinner started by the refresh menu item, for 401 and other responses
                // alike.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }


            // A network or conversion failure only logs and hides the progress dialog. The header
            // visibility and the refresh spinner are left as they were.
            @Override
            public void onFailure(Call<Match> call, Throwable t) {
                Log.e("API_ERROR_MatchDeatils", t.toString());
                hideProgressDialog();
            }
        });
    }

    /**
     * Sets the two bar views' layout weights from cheer counts. Each weight is count times
     * totalCheers/100, so both share one factor. If one weight is zero, it becomes 5% of the
     * other, and the other becomes 95% of itself, so the empty side still shows a sliver. For
     * example, counts 4 and 0 with total 4 give 0.16, then 0.152 and 0.008. If both are zero, both
     * weights stay zero.
     */
    private void setWeight(float team1, float team2, float totalCheers) {
        float teamOneWeight = 0;
        float teamTwoWeight = 0;

        float matchPoint = totalCheers / 100;

        teamOneWeight = (matchPoint * team1);
        teamTwoWeight = (matchPoint * team2);

        if (teamOneWeight == 0) {
            teamOneWeight = (teamTwoWeight / 100) * 5;
            teamTwoWeight = (teamTwoWeight / 100) * 95;
        }

        // This check sees the values already adjusted above. That branch leaves team two non-zero
        // if it started non-zero, so this one applies only when team two's own count gave zero.
        if (teamTwoWeight == 0) {
            teamTwoWeight = (teamOneWeight / 100) * 5;
            teamOneWeight = (teamOneWeight / 100) * 95;
        }

        ((LinearLayout.LayoutParams) matchCheerTeamOneBar.getLayoutParams()).weight = teamOneWeight;
        ((LinearLayout.LayoutParams) matchCheerTeamTwoBar.getLayoutParams()).weight = teamTwoWeight;
        // setBackgroundTintList exists only from API 21, so older devices keep the bars' default
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_one_color));
            matchCheerTeamTwoBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_two_color));
        }
    }

    /**
     * Weights of 1 on both bars give an even split. Only team one's bar gets the neutral tint
     * here; team two's bar keeps the tint it already had.
     */
    private void setDefaultWeight() {

        ((LinearLayout.LayoutParams) matchCheerTeamOneBar.getLayoutParams()).weight = 1;
        ((LinearLayout.LayoutParams) matchCheerTeamTwoBar.getLayoutParams()).weight = 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            matchCheerTeamOneBar.setBackgroundTintList(context.getResources().getColorStateList(R.color.team_zero_color));
        }
    }

    /**
     * The caller has already updated the UI, and the response body is only logged. A 401 logs the
     * user out. A failure is logged, and the local state the caller changed is left as is.
     */
    private void cheerMatch(FansRepublicService apiService, String matchId, String team, String signature, String token) {
        Log.d("updateMatch", "cheerMatch() called with: apiService = [" + apiService + "], matchId = [" + matchId + "], team = [" + team + "], signature = [" + signature + "]");

        apiService.cheerMatch(matchId, team, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("updateMatch", "onResponse: " + buttonResponse);
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });

    }

    /**
     * Removes the cheer for team, then, on a non-401 response, cheers cheeredTeam when it is 1 or
     * 2; 0 means no follow-up. This parameter shadows the field of the same name. Chaining the
     * follow-up inside the callback orders the two calls. On failure, the method stops after
     * logging, so a side switch then sends no new cheer. matchId is already a string here, so
     * matchId + "" passes the same text.
     */
    private void unCheerMatch(FansRepublicService apiService, String matchId, String team, String signature, String token, int cheeredTeam) {
        Log.d("updateMatch", "cheerMatch() called with: apiService = [" + apiService + "], matchId = [" + matchId + "], team = [" + team + "], signature = [" + signature + "]");

        apiService.unCheerMatch(matchId, team, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d("updateMatch", "onResponse: " + buttonResponse);
                    if (cheeredTeam == 1) {
                        cheerMatch(apiService, matchId + "", "1", Signatures.getCheerSignature(matchId), pref.getUserToken());
                    } else if (cheeredTeam == 2) {
                        cheerMatch(apiService, matchId + "", "2", Signatures.getCheerSignature(matchId), pref.getUserToken());
                    }
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());

            }
        });
    }

    /**
     * Listens for the messaging service's REQUEST_ACCEPT local broadcast only while the activity
     * is started. onStop unregisters the same receiver instance, so each registration is paired
     * with one removal.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter(MyFirebaseMessagingService.REQUEST_ACCEPT));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Empty implementation of the Uri callback from a fragment listener.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Each matching broadcast refetches the unread counter with the token read at construction.
     * Exceptions thrown while starting the request are printed and swallowed, so a broadcast
     * cannot crash the activity from here.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getNotificationsCounters(apiService, Signatures.getNotificationCounterSignature(), token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
