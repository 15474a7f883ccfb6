/*
 * Shows one user's profile. onCreate reads the viewed user id and an optional starting tab from
 * the intent extras, sets up the pager and tabs, and hides the follow button when the viewed id
 * matches the signed-in id. Each onResume requests the profile again; its callback fills the
 * header, scales the loyalty and sociality bars, sets the follow button's state and adds a
 * collapse listener that shows the display name as the toolbar title. The button's click listener
 * flips the shared followed flag and the button's look at once, then sends a follow or unfollow
 * request whose result is only logged. A 401 from any of these requests calls logout().
 */
package com.am.fansrepublic.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.pager.UserProiflePagerAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.ButtonResponse;
import com.am.fansrepublic.model.UserProfile;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileActivity extends BaseActivity {

    private static final String TAG = "ttt";
    @BindView(R.id.user_country_txt)
    TextView userCountryTxt;
    @BindView(R.id.user_country_arrow)
    ImageView userArrow;
    @BindView(R.id.location_layout2)
    LinearLayout userCountryLayout;
    @BindView(R.id.user_fav_team_flag)
    ImageView userFavTeamFlag;
    @BindView(R.id.user_fav_team_nat)
    ImageView userFavTeamNat;
    @BindView(R.id.user_username_with_a)
    TextView userUsernameWithA;
    @BindView(R.id.user_username)
    TextView userUsername;
    @BindView(R.id.user_reputation)
    TextView userReputation;
    @BindView(R.id.user_loyalty_bar)
    View userLoyaltyBar;
    @BindView(R.id.loyalty_txt)
    TextView loyaltyTxt;
    @BindView(R.id.user_Sociality_bar)
    View userSocialityBar;
    @BindView(R.id.sociality_txt)
    TextView socialityTxt;
    @BindView(R.id.user_user_avatar)
    CircleImageView userUserAvatar;
    @BindView(R.id.user_followers_txt)
    TextView userFollowersTxt;
    @BindView(R.id.user_following_txt)
    TextView userFollowingTxt;
    @BindView(R.id.user_website_txt)
    TextView userWebsiteTxt;
    @BindView(R.id.user_job_txt)
    TextView userJobTxt;
    @BindView(R.id.user_study_txt)
    TextView userStudyTxt;
    @BindView(R.id.user_email_txt)
    TextView userEmailTxt;
    @BindView(R.id.location_layout)
    RelativeLayout locationLayout;
    @BindView(R.id.study_layout)
    RelativeLayout studyLayout;
    @BindView(R.id.job_layout)
    RelativeLayout jobLayout;
    @BindView(R.id.website_layout)
    RelativeLayout websiteLayout;
    @BindView(R.id.email_layout)
    RelativeLayout emailLayout;
    @BindView(R.id.htab_viewpager)
    ViewPager viewPager;
    @BindView(R.id.follow_user_btn)
    Button follow_user_btn;
    @BindView(R.id.htab_tabs)
    TabLayout htab_tabs;
    @BindView(R.id.htab_toolbar)
    Toolbar toolbar;
    /**
     * Holds the application context, set in onCreate; the response callbacks use it for Glide
     * loads and drawable lookups.
     */
    private Context context;
    String userId;
    private String source;
    /**
     * Read once in onCreate and sent with each profile request; follow and unfollow clicks read
     * the token from pref at click time instead.
     */
    private String token;
    /**
     * Built when the activity is constructed and shared by the profile, follow and unfollow
     * requests.
     */
    private FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);
    /**
     * Tracks the location arrow's angle: true after an expand rotation, false after a collapse, so
     * each click plays the opposite animation.
     */
    private boolean isDown = false;
    /** The bars' full width from the layout; each response overwrites their LayoutParams width. */
    private int barWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets AppCompat load vector drawables from resources; it is set before setContentView
        // inflates the layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.profile_layout);
        context = getApplicationContext();
        // Must follow setContentView because the views are looked up in the inflated layout, and
        // barWidth on the next line reads a bound view.
        ButterKnife.bind(this);
        // Read once here, before any response rewrites the width, so each later scaling starts
        // from the layout's value and not from the last bar drawn.
        barWidth = userLoyaltyBar.getLayoutParams().width;

        // Without extras, userId and source stay null. userId is later passed to the pager
        // adapter, to matches() and to the profile request.
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userId");
            source = getIntent().getExtras().getString("IntentSource");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        UserProiflePagerAdapter adapter = new UserProiflePagerAdapter(getSupportFragmentManager(),userId);

        viewPager.setAdapter(adapter);

        // A switch on a null String throws NullPointerException, hence the guard; an unknown
        // source leaves the pager on its first page.
        if (source != null) {
            switch (source) {
                case "posts":
                    viewPager.setCurrentItem(0);
                    break;
                case "followers":
                    viewPager.setCurrentItem(1);
                    break;
                case "followings":
                    viewPager.setCurrentItem(2);
                    break;
            }
        }

        // Runs after the adapter and the current item are set, so the tabs take their titles from
        // the adapter and select the page chosen above.
        htab_tabs.setupWithViewPager(viewPager);
        token = SharedPreferenceHelper.getInstance(this).getUserToken();
        // String.matches treats userId as a regular expression that must match the whole stored
        // id; a match means the viewer is on their own profile, so there is nothing to follow.
        if (pref.getUserId().matches(userId)) {
            follow_user_btn.setVisibility(View.GONE);
        } else {
            follow_user_btn.setVisibility(View.VISIBLE);
        }
        // Clicking the location row only rotates the arrow, between 180 and 360 degrees; no other
        // view changes here.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDown) {
                    animateCollapse();
                    isDown = false;
                } else {
                    animateExpand();
                    isDown = true;
                }
            }
        });
    }

    /**
     * Puts the drawable resource on the left side of the text at its intrinsic size and clears the
     * other three sides.
     */
    private void drawableChanger(int drawable, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), drawable), null, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // android.R.id.home is the up arrow turned on by setDisplayHomeAsUpEnabled in
            // onCreate; finishing returns to the previous screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden each time the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Requesting here, not in onCreate, refreshes the header and follow state each time the
        // activity returns to the foreground; the signature is derived from userId.
        getUserProfile(apiService, userId, Signatures.getUserProfileSignature(userId), token);
    }

    /**
     * Set from the server's follow button text on each response and flipped by the button's click
     * listener; true means the viewer already follows this user, so the next click unfollows.
     */
    boolean followed = false;

    /**
     * Fetches the profile and fills the header. A 401 status calls logout(). Another error status
     * or a failed call leaves the header as it was.
     */
    private void getUserProfile(FansRepublicService apiService, String id, final String signature, final String token) {
        apiService.getUserProfile(id, signature, token).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // Retrofit leaves body() null for non-2xx codes, so this branch runs only when a
                // successful response carries a body.
                if (response.code() != 401 && response.body() != null) {
                    final UserProfile userProfile = response.body();
                    Log.d(TAG, "onResponse:userProfile:" + userProfile);
                    // The avatar path carries a {SIZE} placeholder, replaced with 120 before the
                    // path is appended to the base URL; DiskCacheStrategy.ALL caches both the
                    // downloaded and the resized image.
                    GlideApp.with(context)
                            .load("https://www.stadium-hub.example/" + userProfile.getAvatar().replace("{SIZE}", "120"))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(userUserAvatar);


                    userUsername.setText(userProfile.getDisplayName());
                    userUsernameWithA.setText("@" + userProfile.getUsername());
                    // Concatenating with "" turns the numbers into strings; setText with a bare
                    // int would be read as a string resource id.
                    userFollowersTxt.setText("" + userProfile.getFollowers());
                    userFollowingTxt.setText("" + userProfile.getFollowing());
                    userReputation.setText("" + userProfile.getReputation());

                    // Bars are scaled from the layout's starting width: a width of 250 px gives a
                    // step of 2.5, so loyalty 50 yields a 125 px bar. The width must be a positive
                    // pixel value; MATCH_PARENT and WRAP_CONTENT are negative constants.
                    float percentage = barWidth / 100f;
                    float loyaltyWidth = percentage * userProfile.getLoyalty();
                    float socialityWidth = percentage * userProfile.getSociality();
                    // The (int) cast truncates: a step of 2.5 and loyalty 33 give 82.5, so the bar
                    // is 82 px wide.
                    userLoyaltyBar.getLayoutParams().width = (int) loyaltyWidth;
                    userSocialityBar.getLayoutParams().width = (int) socialityWidth;
                    loyaltyTxt.setText(userProfile.getLoyalty() + "%");
                    socialityTxt.setText(userProfile.getSociality() + "%");
                    // A team logo is loaded only when both the team and its logo are non-null;
                    // otherwise the image view keeps whatever it showed before.
                    if (userProfile.getFavTeam() != null) {

                        if (userProfile.getFavTeam().getTeamLogo() != null) {
                            GlideApp.with(context).load("https://www.stadium-hub.example/" + userProfile.getFavTeam().getTeamLogo().replace("{SIZE}", "100"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(userFavTeamFlag);
                        }
                    }
                    if (userProfile.getFavNatTeam() != null) {
                        if (userProfile.getFavNatTeam().getTeamLogo() != null) {
                            GlideApp.with(context).load("https://www.stadium-hub.example/" + userProfile.getFavNatTeam().getTeamLogo().replace("{SIZE}", "80"))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(userFavTeamNat);
                        }
                    }
                    // Only the country decides whether the location row is shown; the education,
                    // profession, website and email fields below set their text only when
                    // non-null, keep the earlier text otherwise, and their layouts are never
                    // hidden here.
                    if (userProfile.getInfo().getCountry() != null) {
                        locationLayout.setVisibility(View.VISIBLE);
                        Drawable dr = AppCompatResources.getDrawable(context, R.drawable.ic_location_on);
                        userCountryTxt.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                        userCountryTxt.setText(userProfile.getInfo().getCountry());

                    } else {
                        locationLayout.setVisibility(View.GONE);
                    }

                    if (userProfile.getInfo().getEducation() != null) {
                        userStudyTxt.setText(userProfile.getInfo().getEducation());

                    }
                    if (userProfile.getInfo().getProfession() != null) {
                        userJobTxt.setText(userProfile.getInfo().getProfession());
                    }
                    if (userProfile.getInfo().getWebsite() != null) {
                        userWebsiteTxt.setText(userProfile.getInfo().getWebsite());
                    }

                    if (userProfile.getInfo().getContactEmail() != null) {
                        userEmailTxt.setText(userProfile.getInfo().getContactEmail());
                    }

                    // The server's text is applied first; when it is null the button shows no text
                    // and gets no click listener, so clicking it does nothing.
                    follow_user_btn.setText(userProfile.getFollowButton());

                    if (userProfile.getFollowButton() != null) {
                        // "Follow" has no regex metacharacters, so this is an exact comparison;
                        // any other non-null text, such as "UnFollow", is treated as already
                        // followed.
                        if (userProfile.getFollowButton().matches("Follow")) {
                            followed = false;
                            follow_user_btn.setText("Follow");
                            follow_user_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_follow_btn));
                            Drawable dr = ContextCompat.getDrawable(context, R.drawable.ic_add_);
                            follow_user_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(dr, null, null, null);
                        } else {
                            followed = true;
                            follow_user_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unfollow_btn));
                            follow_user_btn.setText("UnFollow");
                            follow_user_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                        }
                        // Each response sets a new listener in place of the old one. A click
                        // updates the button before the request is sent and flips the flag right
                        // after the request is queued, so a failed request leaves the button
                        // showing the new state.
                        follow_user_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (followed) {
                                    follow_user_btn.setText("Follow");
                                    follow_user_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_follow_btn));
                                    Drawable dr = ContextCompat.getDrawable(context, R.drawable.ic_add_);
                                    follow_user_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(dr, null, null, null);

                                    // Reads the token from pref at click time instead of the token
                                    // field.
                                    unFollowUser(apiService, userId, Signatures.getFollowSignature(userId), pref.getUserToken());
                                    followed = false;
                                } else {
                                    follow_user_btn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_unfollow_btn));
                                    follow_user_btn.setText("UnFollow");
                                    follow_user_btn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);

                                    followUser(apiService, userId, Signatures.getFollowSignature(userId), pref.getUserToken());
                                    followed = true;


                                }
                            }
                        });
                    }

                    // Looked up with findViewById here, not bound by ButterKnife.
                    final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.htab_collapse_toolbar);
                    collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    AppBarLayout appBarLayout = findViewById(R.id.htab_appbar);
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        // Per-listener state: whether the name is showing as the title, and the
                        // cached scroll range, where -1 means not read yet.
                        boolean isShow = false;
                        int scrollRange = -1;

                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            // The total scroll range is read on the first callback, once the app
                            // bar has been laid out, and reused after that.
                            if (scrollRange == -1) {
                                scrollRange = appBarLayout.getTotalScrollRange();
                            }
                            // verticalOffset runs from 0 (expanded) down to minus the scroll
                            // range: with a range of 400, an offset of -400 sums to 0, so the bar
                            // is fully collapsed and the name is shown. Any other offset clears
                            // the title only if it was shown, so setTitle is not called on every
                            // scroll step.
                            if (scrollRange + verticalOffset == 0) {
                                collapsingToolbar.setTitle(userProfile.getDisplayName());
                                isShow = true;
                            } else if (isShow) {
                                collapsingToolbar.setTitle("");
                                isShow = false;
                            }
                        }
                    });
                } else if (response.code() == 401) {
                    // A 401 means the token was rejected, so the session is ended.
                    logout();
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                // A network or parsing failure is only logged, and the header keeps its current
                // contents.
                Log.e("API_ERROR_CompMenu", t.toString());
            }
        });
    }

    /**
     * Rotates the arrow from 360 to 180 degrees about its centre over 300 ms; setFillAfter keeps
     * it at the final angle, so it does not snap back when the animation ends.
     */
    private void animateExpand() {
        RotateAnimation rotate = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        userArrow.setAnimation(rotate);
        rotate.start();
    }

    /**
     * Reverse of animateExpand, turning the arrow from 180 back to 360 degrees with the same
     * duration and pivot.
     */
    private void animateCollapse() {
        RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        userArrow.setAnimation(rotate);
        rotate.start();
    }

    /**
     * Sends a follow request for the user id. The response body is only logged, and a 401 status
     * calls logout().
     */
    private void followUser(FansRepublicService mService, String userId, final String signature, final String token) {
        mService.followUser(userId, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                // Any non-401 response, including an error with a null body, is only logged, and
                // the button is not changed back.
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d(TAG, "onResponse:ButtonResponse" + buttonResponse);
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }

    /**
     * Mirrors followUser against the unfollow endpoint: the body is only logged, a 401 calls
     * logout(), and a failure is logged.
     */
    private void unFollowUser(FansRepublicService mService, String userId, final String signature, final String token) {
        mService.unFollowUser(userId, signature, token).enqueue(new Callback<ButtonResponse>() {
            @Override
            public void onResponse(Call<ButtonResponse> call, Response<ButtonResponse> response) {
                if (response.code() != 401) {
                    ButtonResponse buttonResponse = response.body();
                    Log.d(TAG, "onResponse:ButtonResponse" + buttonResponse);
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<ButtonResponse> call, Throwable t) {
                Log.e(TAG, t.toString());
            }
        });
    }
}
