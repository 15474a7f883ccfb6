/*
 * Runs the main screen: a bottom tab bar swaps fragments in main_frame_layout, a side drawer shows
 * account details and account actions, and the toolbar shows the user's name and avatar or a
 * chosen season. onCreate binds the views and builds the drawer before the listeners, then fetches
 * user info and posts the messaging token when a token is stored. Tab clicks go through
 * changeBottomNavState, which calls loadFragment and menu(tab). getUserInfo fills userName and
 * userAvatar for setUserAvatarAndName, and the notification badge is refreshed when the options
 * menu is built and on each local broadcast received between onStart and onStop.
 */
package com.am.fansrepublic.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.settings.SettingsActivityy;
import com.am.fansrepublic.adapter.SheetItemAdapter;
import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.Child;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.firebase.MyFirebaseMessagingService;
import com.am.fansrepublic.fragment.DashboardFragment;
import com.am.fansrepublic.fragment.FanHallFragment;
import com.am.fansrepublic.fragment.HighlightsFragment;
import com.am.fansrepublic.fragment.MatchesFragment;
import com.am.fansrepublic.fragment.RankingsFragment;
import com.am.fansrepublic.fragment.RecentHighlightsFragment;
import com.am.fansrepublic.fragment.RecentMatchesFragment;
import com.am.fansrepublic.fragment.ResultsFragment;
import com.am.fansrepublic.fragment.ResultsStartFragment;
import com.am.fansrepublic.model.BottomSheetItem;
import com.am.fansrepublic.model.NotificationsCounters;
import com.am.fansrepublic.model.UserInfo;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.utill.BadgeDrawable;
import com.am.fansrepublic.utill.ViewsUtils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import de.hdodenhof.circleimageview.CircleImageView;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for several fragments, the sheet adapter and the navigation view. Most
 * fragment callbacks only log or store values for later use.
 */
public class MainActivity extends BaseActivity implements HighlightsFragment.OnHighlightsFragmentListener, RecentMatchesFragment.OnRecentMatchesFragmentInteractionListener, RecentHighlightsFragment.OnRecentHighlightsFragmentInteractionListener, RankingsFragment.OnRankingsFragmentInteractionListener, ResultsFragment.OnResultsListener, ResultsStartFragment.OnResultsInitFragmentFragmentInteractionListener, SheetItemAdapter.ItemListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read once in onCreate. When it is non-null, the toolbar name and avatar come from the
     * Firebase profile instead of the server's user info.
     */
    private FirebaseUser user;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.main_toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_dashboard_tab)
    LinearLayout mainDashboardTab;
    @BindView(R.id.main_results_tab)
    LinearLayout mainResultsTab;
    @BindView(R.id.main_fanshall_tab)
    LinearLayout mainFanshallTab;
    @BindView(R.id.main_myteam_tab)
    LinearLayout mainMyteamTab;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    @BindView(R.id.main_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.main_dashboard_image)
    ImageView mainDashboardImage;
    @BindView(R.id.main_fanshall_image)
    ImageView mainFanshallImage;
    @BindView(R.id.main_results_image)
    ImageView mainResultsImage;
    @BindView(R.id.main_myteam_image)
    ImageView mainMyteamImage;
    @BindView(R.id.main_dashboard_title)
    TextView mainDashboardTitle;
    @BindView(R.id.main_fanshall_title)
    TextView mainFanshallTitle;
    @BindView(R.id.main_myteam_title)
    TextView mainMyteamTitle;
    @BindView(R.id.main_results_title)
    TextView mainResultsTitle;
    /**
     * Shows either the user's display name or, after a season is picked, the season title followed
     * by " ▼".
     */
    @BindView(R.id.main_toolbar_holder_txt)
    public TextView mainToolbarHolderTxt;
    @BindView(R.id.main_fab_btn)
    FloatingActionButton fab;
    @BindView(R.id.main_app_bar_layout)
    AppBarLayout main_app_bar_layout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.no_connection)
    TextView no_connection;


    /**
     * Holds the season dialog only while it is open. Its dismiss listener sets the field back to
     * null.
     */
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Created from bottomSheet in onCreate. showBottomSheet and onItemClick collapse it.
     */
    private BottomSheetBehavior behavior;
    /**
     * Assigned in onCreateOptionsMenu and written by setBadgeCount when the counter response
     * arrives.
     */
    private LayerDrawable notificationIcon;
    private MenuItem notificationMenuItem;

    private static final String TAG = "Main_ttt";

    private SheetItemAdapter mAdapter;
    /**
     * Lets the anonymous callbacks pass the activity as a Context, because "this" inside them is
     * the callback object.
     */
    private Context context = this;

    //Drawer
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Looked up from header view 0 in initDrawer and filled by getUserInfo.
     */
    private TextView followerNumber;
    private TextView followingNumber;
    private TextView navHashName;
    private TextView navUserName;
    private View headerLayout;
    CircleImageView navAvatar;
    @BindView(R.id.main_avatar)
    CircleImageView mainAvatar;

    /**
     * A single service instance, created when the activity object is built, is reused for every
     * request here.
     */
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Built from the activity instance while fields are initialised, which happens before onCreate
     * runs.
     */
    private SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);

    /**
     * Read only once, at construction. Later saveUserToken("") calls do not change this field.
     * deleteFirebaseToken on logout still sends the old value for that reason.
     */
    private String token = pref.getUserToken();
    /**
     * Holds the server id as a string and stays null until getUserInfo succeeds. A header click
     * before then puts a null "userId" extra.
     */
    private String userId;
    private String userName;
    private String userAvatar;

    /**
     * Set together with currentCompetitionId by onFragmentInteraction(List, int, String).
     * showBottomSheet reads both when it builds the season list.
     */
    private List<String> seasons;
    private int currentCompetitionId;

    /**
     * Public listener that opens the season picker.
     */
    public View.OnClickListener showSeasons = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showBottomSheet();
        }
    };

    /**
     * Opens the drawer from the start edge. initListeners and menu attach it to the toolbar text
     * and the avatar.
     */
    public View.OnClickListener userProfile = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            drawer.openDrawer(Gravity.START);
        }
    };


    /**
     * Starts this activity from the given one, with no extras or flags.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Forwards every result, whatever its request code, to the fragment currently in the frame.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        passIntentToResultsFragment(requestCode, resultCode, data);
    }

    /**
     * Looks up whichever fragment is in main_frame_layout and hands it the result, whatever that
     * fragment's class is.
     */
    private void passIntentToResultsFragment(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment;
        currentFragment = fragmentManager.findFragmentById(R.id.main_frame_layout);
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Updates the ic_badge layer of a layered icon. If that layer already holds a BadgeDrawable,
     * the same object is reused and only its count changes. Otherwise a new badge is created.
     * mutate() keeps the change from reaching other users of the same drawable resource.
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
     * Configures AppRate with no install-day wait, a ten-launch threshold and a three-day remind
     * interval. monitor() records the launch, and the dialog is shown only once the library's
     * conditions hold. The button listener only logs which button was pressed.
     */
    private void rateApp() {
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(10)
                .setRemindInterval(3)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = FirebaseAuth.getInstance().getCurrentUser();
        // The layout must be set before ButterKnife.bind, because binding looks up the views by id
        // in it.
        setContentView(R.layout.activity_dmain);

        rateApp();

        ButterKnife.bind(this);

        // Connectivity is checked once, here. Only visibility changes; the dashboard fragment is
        // still loaded below either way.
        if (!isOnline()) {
            no_connection.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            no_connection.setVisibility(View.GONE);
        }

        // initDrawer must run first, because initSideDrawerItems and initListeners both use
        // headerLayout, which it assigns.
        initDrawer();
        initSideDrawerItems();
        initListeners();
        initToolbar();

        // A stored empty token means a guest, and both server calls are skipped. With a token, the
        // user-info request and the messaging-token post are both sent without waiting for each
        // other.
        if (!token.equals("")) {
            getUserInfo(apiService, Signatures.getUserInfoSignature(), token);
            sendFCMTokenToServer(apiService, FirebaseInstanceId.getInstance().getToken(), Signatures.getUserInfoSignature(), token);
        }

        // The name shown here comes from the Firebase profile, and "?type=large" is appended to
        // the photo URL before Glide loads it.
        if (user != null) {
            Log.d("KKK", "MainActivity:onCreate" + ":" + user.getDisplayName());
            mainToolbarHolderTxt.setText(user.getDisplayName());
            GlideApp.with(context)
                    .load(user.getPhotoUrl() + "?type=large")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mainAvatar);

        } else {
            // On a first create userName is still null, because getUserInfo has not answered yet,
            // so this call changes nothing. The later response calls setUserAvatarAndName itself.
            setUserAvatarAndName();
        }

        //Bottom Sheet View
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Stays hidden until showBottomSheet makes it visible, and a season pick hides it again.
        bottomSheet.setVisibility(View.GONE);

        //Default fragment loader
        loadFragment(new DashboardFragment());
        fab.setVisibility(View.GONE);
    }

    /**
     * Fire-and-forget: the response and any failure are only logged, and nothing retries.
     */
    private void sendFCMTokenToServer(FansRepublicService apiService, String firebaseToken, String signature, String token) {
        Log.d("xxx", "sendFCMTokenToServer() called with: apiService = [" + apiService + "], signature = [" + signature + "]");
        apiService.postFirebaseToken(firebaseToken, signature, token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d("xxxx", "onResponse:" + response.body());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("xxx", t.toString());
            }
        });

    }


    /**
     * Runs only for a guest (empty token). It hides settings, logout and the header and shows
     * login and sign-up. With a token, the items keep the visibility the menu resource gives them.
     */
    private void initSideDrawerItems() {
        if (pref.getUserToken().matches("")) {
            Menu navMenu = navigationView.getMenu();
            MenuItem settings = navMenu.findItem(R.id.nav_sittings);
            MenuItem logout = navMenu.findItem(R.id.nav_logut);
            MenuItem nav_login = navMenu.findItem(R.id.nav_login);
            MenuItem nav_register = navMenu.findItem(R.id.nav_signup);
            settings.setVisible(false);
            logout.setVisible(false);
            nav_login.setVisible(true);
            nav_register.setVisible(true);
            headerLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {

        // Opens UserProfileActivity for the current userId, with IntentSource set to "posts".
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, UserProfileActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("IntentSource", "posts");
                startActivity(intent);
            }
        });
        mainToolbarHolderTxt.setOnClickListener(userProfile);
        mainAvatar.setOnClickListener(userProfile);
    }

    private void initDrawer() {
        // The toggle links the toolbar's navigation icon to the drawer. syncState draws the icon
        // in the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        headerLayout = navigationView.getHeaderView(0);
        followerNumber = headerLayout.findViewById(R.id.followerNumber);
        followingNumber = headerLayout.findViewById(R.id.followingNumber);
        navHashName = headerLayout.findViewById(R.id.nav_hashname);
        navUserName = headerLayout.findViewById(R.id.nav_username);
        navAvatar = headerLayout.findViewById(R.id.nav_avatar);
    }

    private void initToolbar() {
        // The built-in title and up arrow are turned off, so mainToolbarHolderTxt is the only
        // title text.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * A fresh dialog is built on every call from the seasons last reported by
     * onFragmentInteraction. Null seasons give an empty list. Picking a season loads
     * ResultsFragment for currentCompetitionId and shows the season with a ▼ marker.
     */
    private void showBottomSheet() {
        // Collapses the persistent sheet first if it was left expanded, so it does not cover the
        // dialog.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        bottomSheet.setVisibility(View.VISIBLE);
        // Each call creates a new dialog and overwrites the previous reference.
        mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.fragment_sheet, null);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SheetItemAdapter adapter = new SheetItemAdapter(createSheetList(seasons), new SheetItemAdapter.ItemListener() {
            @Override
            public void onItemClick(BottomSheetItem item) {
                // Clicks are ignored once the dismiss listener has cleared the reference, so a
                // late click cannot load a fragment.
                if (MainActivity.this.mBottomSheetDialog != null) {
                    MainActivity.this.mBottomSheetDialog.dismiss();
                    Toast.makeText(context, item.getTitle(), Toast.LENGTH_SHORT).show();
                    // The new ResultsFragment gets the competition id from the last fragment
                    // callback and the picked season title.
                    loadFragment(new ResultsFragment(currentCompetitionId, item.getTitle()));
                    mainToolbarHolderTxt.setText(item.getTitle() + " ▼");
                    bottomSheet.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        // Remove the reference on dismiss
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainActivity.this.mBottomSheetDialog = null;
            }
        });
    }

    /**
     * Turns each title into one BottomSheetItem, in order. Duplicates stay as separate items, so
     * ["2019", "2020", "2020"] gives three items.
     */
    public List<BottomSheetItem> createSheetList(List<String> titles) {
        if (titles != null) {
            Log.d(TAG, "seasons:" + titles);
            List<BottomSheetItem> items = new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                items.add(new BottomSheetItem(titles.get(i)));
            }
            return items;
        } else return new ArrayList<>();
    }

    /**
     * Sets up the toolbar for a tab. changeBottomNavState passes 1 for dashboard, 2 for results, 3
     * for fan hall and 4 for my team. Tabs 2 and 3 do the same work. Any other number changes
     * nothing.
     */
    private void menu(int tab) {
        Log.d("KKK", "menu:" + tab);
        if (tab == 1) {
            // Tab 1 is the only branch that hides or shows the toolbar text, and it does so from
            // the stored token.
            mainAvatar.setVisibility(View.VISIBLE);
            if (user != null)
                mainToolbarHolderTxt.setText(user.getDisplayName());
            else setUserAvatarAndName();
            if (pref.getUserToken() == null) {
                mainToolbarHolderTxt.setVisibility(View.GONE);
            }else {
                mainToolbarHolderTxt.setVisibility(View.VISIBLE);
                mainToolbarHolderTxt.setOnClickListener(userProfile);
            }
            mainAvatar.setOnClickListener(userProfile);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else if (tab == 2) {
            if (user != null)
                mainToolbarHolderTxt.setText(user.getDisplayName());
            else {
                setUserAvatarAndName();
            }
            mainToolbarHolderTxt.setOnClickListener(userProfile);
            mainAvatar.setOnClickListener(userProfile);
            mainAvatar.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else if (tab == 3) {
            if (user != null)
                mainToolbarHolderTxt.setText(user.getDisplayName());
            else {
                setUserAvatarAndName();
            }
            mainToolbarHolderTxt.setOnClickListener(userProfile);
            mainAvatar.setOnClickListener(userProfile);
            mainAvatar.setVisibility(View.VISIBLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else if (tab == 4) {
            // For my team, the title is cleared and the avatar hidden instead of showing the user.
            mainToolbarHolderTxt.setText("");
            mainAvatar.setVisibility(View.GONE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The notification icon must be a LayerDrawable with an ic_badge layer, because it is cast
        // here and setBadgeCount edits that layer. The counter is requested every time the menu is
        // built, so the invalidateOptionsMenu call in onResume refetches it on each resume.
        getMenuInflater().inflate(R.menu.options_menu, menu);
        notificationMenuItem = menu.findItem(R.id.action_notification);
        notificationIcon = (LayerDrawable) notificationMenuItem.getIcon();
        getNotificationsCounters(apiService, Signatures.getNotificationCounterSignature(), token);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts only while ResultsFragment is shown: it goes back to ResultsStartFragment and
        // restores the results-tab toolbar. Everywhere else it does nothing.
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
            if (fragment instanceof ResultsFragment) {
                loadFragment(new ResultsStartFragment());
                menu(2);
            }
        } else if (item.getItemId() == R.id.action_notification) {
            Intent intent = new Intent(MainActivity.this, NotificationsActivityy.class);
            intent.putExtra("source", "main");
            startActivity(intent);
            // The badge is reset to "0" locally as soon as the notifications screen opens, without
            // asking the server.
            setBadgeCount(this, notificationIcon, "0");
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @OnClick({R.id.main_dashboard_tab, R.id.main_fanshall_tab, R.id.main_myteam_tab, R.id.main_results_tab})
    public void onViewClicked(View view) {
        int viewID = view.getId();
        // Connectivity is rechecked on every tab click. The tab switches whatever the result.
        if (!isOnline()) {
            no_connection.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            frameLayout.setVisibility(View.VISIBLE);
            no_connection.setVisibility(View.GONE);
        }

        changeBottomNavState(viewID);
    }

    /**
     * Highlights the chosen tab with mainTabsLayout and makes the other three transparent. Then it
     * loads that tab's content and calls menu with the tab number.
     */
    private void changeBottomNavState(int viewID) {
        switch (viewID) {
            case R.id.main_dashboard_tab:
                mainDashboardTab.setBackgroundColor(getResources().getColor(R.color.mainTabsLayout));
                mainResultsTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainFanshallTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainMyteamTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                loadFragment(new DashboardFragment());
                menu(1);
                fab.setVisibility(View.GONE);
                if (pref.getUserToken().matches("")) {
                    mainToolbarHolderTxt.setVisibility(View.GONE);
                }

                break;
            case R.id.main_myteam_tab:
                mainDashboardTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainResultsTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainFanshallTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainMyteamTab.setBackgroundColor(getResources().getColor(R.color.mainTabsLayout));

                // My team opens a separate activity instead of a fragment. The tab is still
                // highlighted, and menu(4) is applied to this screen underneath.
                startActivity(new Intent(MainActivity.this, MyTeamActivity.class));
                fab.setVisibility(View.VISIBLE);
                fab.setImageResource(R.drawable.ic_fanhall_new_post);
                menu(4);
                break;
            case R.id.main_fanshall_tab:
                mainDashboardTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainResultsTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainFanshallTab.setBackgroundColor(getResources().getColor(R.color.mainTabsLayout));
                mainMyteamTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                loadFragment(new FanHallFragment());
                // The fan hall tab sets the post icon but leaves the button INVISIBLE, so it still
                // takes up its space.
                fab.setVisibility(View.INVISIBLE);
                fab.setImageResource(R.drawable.ic_fanhall_new_post);
                menu(3);

                break;
            case R.id.main_results_tab:
                mainDashboardTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainResultsTab.setBackgroundColor(getResources().getColor(R.color.mainTabsLayout));
                mainFanshallTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                mainMyteamTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                loadFragment(new ResultsStartFragment());
                fab.setImageResource(R.drawable.ic_search);
                menu(2);
                // Guests get no toolbar text on the results tab, as on the dashboard tab.
                if (pref.getUserToken().matches("")) {
                    mainToolbarHolderTxt.setVisibility(View.GONE);
                }
                break;
        }
        // Expand the app bar again after switching tabs
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) main_app_bar_layout.getLayoutParams()).getBehavior();
        int[] consumed = new int[2];
        if (behavior != null) {
            behavior.onNestedPreScroll(coordinatorLayout, main_app_bar_layout, null, 0, -1000, consumed, ViewCompat.TYPE_TOUCH);
        }
    }

    /**
     * Replaces the frame's fragment and records the transaction on the back stack. commit() throws
     * IllegalStateException if called after the activity has saved its state. In this file it is
     * only called from UI events and onCreate.
     */
    private void loadFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_frame_layout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * super is never called, so the back stack built by loadFragment is never popped by the back
     * key. The drawer closes first if open. A season's results go back to the season start page.
     * Dashboard, fan hall and the results start page end the task and the process. Any other
     * fragment ignores back.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment;
        if (drawer.isDrawerOpen(Gravity.START)) {

            drawer.closeDrawer(Gravity.START);
        } else {
            fragment = fragmentManager.findFragmentById(R.id.main_frame_layout);
            if (fragment instanceof ResultsFragment) {
                loadFragment(new ResultsStartFragment());
                fab.setImageResource(R.drawable.ic_search);
                menu(2);
                if (pref.getUserToken().matches("")) {
                    mainToolbarHolderTxt.setText("");
                }
            } else if (fragment instanceof ResultsStartFragment) {
                finishAffinity();
                menu(2);
                System.exit(0);
            } else if (fragment instanceof DashboardFragment) {
                finishAffinity();
                System.exit(0);
            } else if (fragment instanceof FanHallFragment) {
                finishAffinity();
                System.exit(0);
            }
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Every item, handled or not, closes the drawer and is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_sittings:
                // Compares against the token read at construction. A guest gets the login dialog
                // instead of settings.
                if (token.equals(""))
                    ViewsUtils.loginDialog(this);
                else startActivity(new Intent(MainActivity.this, SettingsActivityy.class));
                break;
            case R.id.nav_invite:
                break;
            case R.id.nav_contact:
                break;
            case R.id.nav_about:
                break;
            case R.id.nav_help:
                break;
            case R.id.nav_tearms:
                break;
            // Signs out of the provider named by the saved type, then clears the stored token,
            // opens login and finishes this screen. Only the Facebook branch also resets the saved
            // type.
            case R.id.nav_logut: {

                if (pref.getType().equals("Facebook")) {
                    pref.saveType("");
                    LoginManager.getInstance().logOut();
                } else if (pref.getType().equals("Google")) {
                    googleSignOut();
                } else if (pref.getType().equals("Twitter")) {
                    FirebaseAuth.getInstance().signOut();
                }
                pref.saveUserToken("");
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);

                // Sends the token field, which still holds the pre-logout value because it is not
                // reread. The request is enqueued just before finish(), and its callbacks only
                // log.
                deleteFirebaseToken(apiService, Signatures.getLogin(), token);
                finish();
                break;
            }
            // Login and sign-up both clear the stored token and finish this activity, so back from
            // those screens does not return here.
            case R.id.nav_login: {
                pref.saveUserToken("");
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.nav_signup: {
                pref.saveUserToken("");
                Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            }
        }
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Builds sign-in options with no extra scopes and asks the Google client to sign out. The
     * completion listener is tied to this activity and does nothing.
     */
    private void googleSignOut() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Any 401 leads to logout(). Other error codes reach the success branch, but Retrofit returns
     * a null body for them, so nothing is updated. Network failures are only logged.
     */
    private void getUserInfo(FansRepublicService apiService, String signature, String token) {
        apiService.getUserInfo(signature, token).enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (!(response.code() == 401)) {
                    UserInfo userInfo = response.body();
                    Log.d(TAG, "onResponse:UserInfos:" + userInfo);
                    if (userInfo != null) {
                        if (userInfo.getAvatar() != null) {
                            // The avatar path has its {SIZE} placeholder replaced with 120 and is
                            // appended to the site base URL. For example, "u/{SIZE}/a.png" becomes
                            // "u/120/a.png". The same image goes to the drawer header and to the
                            // toolbar.
                            GlideApp.with(context)
                                    .load("https://www.sports-club.example/" + userInfo.getAvatar().replace("{SIZE}", "120"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(navAvatar);
                            GlideApp.with(context)
                                    .load("https://www.sports-club.example/" + userInfo.getAvatar().replace("{SIZE}", "120"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(mainAvatar);
                        }
                        followerNumber.setText(String.valueOf(userInfo.getFollowers()));
                        followingNumber.setText(String.valueOf(userInfo.getFollowing()));
                        navHashName.setText("@" + userInfo.getUsername());
                        navUserName.setText(userInfo.getDisplayName());
                        pref.saveUserInfo(userInfo);
                        // userName and userAvatar must be set before setUserAvatarAndName, which
                        // reads them.
                        userName = userInfo.getDisplayName();
                        userAvatar = userInfo.getAvatar();
                        setUserAvatarAndName();
                        // Concatenating with "" turns the numeric id into a string, which is used
                        // as the profile intent extra and stored in preferences.
                        userId = userInfo.getId() + "";
                        pref.saveUserId(userId);
                        pref.saveUserName(userName);
                        // Favourites, both the list and the ids the stars read, are cleared and
                        // rebuilt from the server's list each time. Names and logos are looked up
                        // locally by id, so the server only supplies ids.
                        pref.cleanCompetitionToFav();
                        if (userInfo.getFavComps() != null) {
                            for (Integer compId : userInfo.getFavComps()) {
                                // Builds each favourite from the name and logo already stored
                                // locally under that id.
                                Child childToGo = new Child(pref.getCompetitionName(compId), compId, pref.getCompetitionLogo(compId));
                                Log.d("Fav", "childToGo:" + childToGo);
                                // to be guided to the competition coming from user info favs
                                pref.addCompetitionToFav(childToGo);
                                pref.addCompatIdToFav(compId + "");
                            }
                        }
                    }
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Runs only once a user name is known. It is skipped while a Results or Matches fragment is
     * shown, because the toolbar title then holds the chosen season. Both inner branches set the
     * same name and avatar; a user without an avatar keeps the default image.
     */
    public void setUserAvatarAndName() {
        if (userName != null) {
            Log.d("KKK", "setUserAvatarAndName:");
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(R.id.main_frame_layout);
            // Results and matches screens keep their season title. Every other case, including an
            // empty frame, shows the user.
            if (!(fragment instanceof ResultsFragment || fragment instanceof MatchesFragment)) {
                if (fragment instanceof DashboardFragment || fragment instanceof RecentMatchesFragment) {
                    mainToolbarHolderTxt.setText(userName);
                    if (userAvatar != null) {
                        GlideApp.with(context)
                                .load("https://www.sports-club.example/" + userAvatar.replace("{SIZE}", "120"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mainAvatar);
                    }
                } else {
                    mainToolbarHolderTxt.setText(userName);
                    if (userAvatar != null) {
                        GlideApp.with(context)
                                .load("https://www.sports-club.example/" + userAvatar.replace("{SIZE}", "120"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mainAvatar);
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's listener when one is set, so the adapter no longer holds this
        // activity.
        if (mAdapter != null)
            mAdapter.setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh userimage and userName
        if (!token.equals("")) {
            getUserInfo(apiService, Signatures.getUserInfoSignature(), token);
        }
        // Makes onCreateOptionsMenu run again, which refetches the notification counter.
        invalidateOptionsMenu();
    }

    @Override
    public void onFragmentInteraction(String id) {
        Log.d(TAG, "onFragmentInteraction:Message=[" + id + "]");
    }

    @Override
    public void onFragmentInteraction(List<String> seasons, int competitionId, String category) {
        currentCompetitionId = competitionId;
        this.seasons = seasons;
        Log.d(TAG, "onFragmentInteraction:seasons" + seasons);
    }

    /**
     * This is the activity's own SheetItemAdapter listener; the season dialog uses its own
     * anonymous listener. It collapses the persistent sheet and shows a short toast.
     */
    @Override
    public void onItemClick(BottomSheetItem item) {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Toast.makeText(context, "toast", Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes the counter into the badge as a decimal string, so 5 becomes "5". A null body, as on
     * an error response, leaves the badge unchanged, and failures are only logged.
     */
    private void getNotificationsCounters(FansRepublicService apiService, String signature, String token) {
        apiService.getNotificationsCounters(signature, token).enqueue(new Callback<NotificationsCounters>() {
            @Override
            public void onResponse(Call<NotificationsCounters> call, Response<NotificationsCounters> response) {
                NotificationsCounters responseBody = response.body();
                if (responseBody != null) {
                    setBadgeCount(context, notificationIcon, responseBody.getNotifCounter() + "");
                }
            }

            @Override
            public void onFailure(Call<NotificationsCounters> call, Throwable t) {
                Log.e("xxx", t.toString());
            }
        });
    }

    /**
     * Asks the server to drop this device's messaging token. The result and any failure are only
     * logged.
     */
    private void deleteFirebaseToken(FansRepublicService apiService, String signature, String token) {
        Log.d(TAG, "deleteFirebaseToken() called with: apiService = [" + apiService + "], signature = [" + signature + "]");
        apiService.deleteFirebaseToken(signature, token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.d("dft", "onResponse:" + response.body());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e("dft", t.toString());
            }
        });
    }

    /**
     * Every local broadcast with the REQUEST_ACCEPT action triggers a new counter request. Any
     * exception thrown while sending it is printed and not passed on.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so badge refreshes from broadcasts happen
        // only while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(MyFirebaseMessagingService.REQUEST_ACCEPT));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
