/*
 * Second sign-up step, where the user picks a favourite national team and a club and then either
 * creates the account here or hands the picks on to RegisterActivity3. start packs user details,
 * JSON team lists and a JSON NewUser into the Intent. onCreate decodes them into the static
 * mNatTeams and mClubs and into newUser, which every picker callback fills with favourite team
 * IDs, names and image URLs. National teams are filtered locally by name prefix, while clubs are
 * searched on the server by searchForATeam, which refills clubsSearchAdapter. The skip and start
 * buttons end in createNewAccount or createSocialAccount, chosen by whether provider equals
 * "default", and a returned token is saved before MainActivity opens.
 */
package com.am.fansrepublic.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.SignUpTeamsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Club;
import com.am.fansrepublic.model.NatTeam;
import com.am.fansrepublic.model.NewUser;
import com.am.fansrepublic.model.SignUpResponse;
import com.am.fansrepublic.model.TeamSearch;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.searchview.ClubsSearchAdapter;
import com.am.fansrepublic.searchview.NatTeamsSearchAdapter;
import com.am.fansrepublic.searchview.Utils;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity2 extends BaseActivity {
    /**
     * Holds the most recently built search dialog; both picker methods overwrite it, and
     * onBackPressed checks it so that Back closes an open picker before leaving the screen.
     */
    Dialog toolbarSearchDialog;
    @BindView(R.id.sign_up_choose_team_spinner)
    TextView signUpChooseTeamSpinner;
    @BindView(R.id.sign_up_football_club_spinner)
    TextView signUpFootballClubSpinner;
    @BindView(R.id.sign_up_teams_recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in the constructor and shared by the club search and both account-creation calls.
     */
    FansRepublicService apiService;
    /**
     * Read once when the activity is constructed and sent with every club search request.
     */
    String token;
    /**
     * These five views are looked up again from a freshly inflated layout each time a picker
     * opens, so the watchers and callbacks always act on the views of the latest dialog.
     */
    LinearLayout parentToolbarSearch;
    ImageView imgToolBack;
    EditText edtToolSearch;
    ListView listSearch;
    TextView txtEmpty;
    /**
     * Created by LoadCountryClubsSpinner and refilled by searchForATeam, so a search response can
     * only be shown after the club picker has been opened.
     */
    ClubsSearchAdapter clubsSearchAdapter;
    /**
     * Static, so the lists outlive the activity instance; onCreate only replaces them when the
     * national-teams extra decodes to a non-null list, otherwise the values from an earlier
     * onCreate stay.
     */
    private static List<Club> mClubs;
    private static List<NatTeam> mNatTeams;
    /**
     * The favourite-team fields mirror what the pickers last wrote into newUser; the URLs already
     * have the size placeholder replaced.
     */
    String favTeamName;
    String favNatTeamName;
    String favTeamUrl;
    String favNatTeamUrl;
    private String userName;
    private String email;
    private String id;
    private String fullName;
    /**
     * Overwritten in onCreate from the "provider" extra; equality with "default" picks the email
     * path, and any other value picks the social path.
     */
    private String provider = "default";
    @BindView(R.id.sign_up_signUp_Btn)
    TextView startBtn;
    @BindView(R.id.sign_up_teams_chosen_team_layout)
    LinearLayout signUpTeamsChosenTeamLayout;
    @BindView(R.id.chosen_team_name)
    TextView chosenTeamName;
    @BindView(R.id.chooses_team_img)
    ImageView teamImg;
    @BindView(R.id.sign_up_teams_layout)
    LinearLayout signUpTeamsLayout;
    @BindView(R.id.recyclerLabel)
    TextView recyclerLabel;
    @BindView(R.id.sign_up_skip_btn)
    TextView skipBtn;
    /**
     * Replaced in onCreate by the NewUser decoded from the previous step; pickers write favourites
     * into it and the start button forwards it as JSON.
     */
    NewUser newUser;
    NewUser savedUser;
    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Runs before onCreate, so the service and token are ready before any listener can fire.
     */
    public RegisterActivity2() {
        apiService = ApiClient.getClient().create(FansRepublicService.class);
        token = SharedPreferenceHelper.getInstance(this).getUserToken();
        newUser = new NewUser();
        savedUser = new NewUser();
    }

    /**
     * Puts every argument into the Intent under its own key, which onCreate reads back; the team
     * lists and the user are JSON strings. The caller is finished so that Back does not return to
     * it.
     */
    public static void start(Activity context, String userName, String email, String id, String fullName, String from, String natTeamsList, String clubsList, String newUser) {
        Intent intent = new Intent(context, RegisterActivity2.class);
        intent.putExtra("userName", userName);
        intent.putExtra("email", email);
        intent.putExtra("id", id);
        intent.putExtra("fullName", fullName);
        intent.putExtra("provider", from);
        intent.putExtra("natTeams", natTeamsList);
        intent.putExtra("popClubs", clubsList);
        intent.putExtra("newUserInfo", newUser);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2_home);

        // Binding must come before any bound view is used below, or the listeners and setText
        // calls would hit null views.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            userName = getIntent().getExtras().getString("userName");
            email = getIntent().getExtras().getString("email");
            id = getIntent().getExtras().getString("id");
            fullName = getIntent().getExtras().getString("fullName");
            provider = getIntent().getExtras().getString("provider");
            Gson gson = new Gson();
            // TypeToken keeps the generic element type, so Gson builds NatTeam and Club objects
            // rather than untyped maps.
            Type natTeamsType = new TypeToken<List<NatTeam>>() {
            }.getType();
            Type clubsType = new TypeToken<List<Club>>() {
            }.getType();
            List parsedNatTeams = gson.fromJson(getIntent().getStringExtra("natTeams"), natTeamsType);
            // If the national-teams extra is missing or decodes to null, neither static list is
            // touched; clubs are only decoded when national teams were present.
            if (parsedNatTeams != null) {
                mNatTeams = gson.fromJson(getIntent().getStringExtra("natTeams"), natTeamsType);
                mClubs = gson.fromJson(getIntent().getStringExtra("popClubs"), clubsType);
            }
            // Replaces the empty NewUser from the constructor with the one built in the earlier
            // step.
            newUser = gson.fromJson(getIntent().getStringExtra("newUserInfo"), NewUser.class);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Restore the previously chosen teams when coming back from the next step
        if (newUser != null && newUser.getFavTeamUrl() != null) {
            signUpChooseTeamSpinner.setText(newUser.getFavNatTeamName());
            signUpFootballClubSpinner.setText(newUser.getFavTeamName());
            signUpFootballClubSpinner.setTextColor(getResources().getColor(R.color.black));
            signUpChooseTeamSpinner.setTextColor(getResources().getColor(R.color.black));
            signUpTeamsChosenTeamLayout.setVisibility(View.VISIBLE);
            signUpTeamsLayout.setVisibility(View.INVISIBLE);
            // The stored URL holds a "{SIZE}" placeholder; for example "…/{SIZE}/logo.png" becomes
            // "…/150/logo.png" before Glide loads it.
            favTeamUrl = newUser.getFavTeamUrl().replace("{SIZE}", "150");
            chosenTeamName.setText(newUser.getFavTeamName());
            GlideApp.with(RegisterActivity2.this).load(favTeamUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(teamImg);
            Log.d("ddd", "222222onCreate:" + newUser);
        }
        Log.d("vvv", "onCreate:Clubs" + mNatTeams);
        Log.d("vvv", "onCreate:newUser" + newUser);
        // The national-team picker only opens once a list has been decoded.
        signUpChooseTeamSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNatTeams != null) {
                    LoadNatTeamSpinner();
                }
            }
        });

        signUpFootballClubSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadCountryClubsSpinner();


            }
        });
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip ignores the picks: email sign-ups send newUser as it stands, and social
                // sign-ups send only the provider profile fields.
                if (provider.equals("default"))
                    createNewAccount(apiService, newUser);
                else
                    createSocialAccount(apiService);

            }
        });
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is hidden again by the account-creation callbacks; on the
                // path that moves on to RegisterActivity3 nothing here hides it.
                showProgressDialog();
                // With no club URL and no national-team URL the account is created here; if either
                // favourite is set, the flow moves on to RegisterActivity3 with newUser and both
                // lists as JSON.
                if (newUser.getFavTeamUrl() == null && newUser.getFavNatTeamUrl() == null && provider.equals("default"))
                    createNewAccount(apiService, newUser);
                else if (newUser.getFavTeamUrl() == null && newUser.getFavNatTeamUrl() == null && !provider.equals("default"))
                    createSocialAccount(apiService);
                else {
                    final Gson gson = new Gson();
                    String newUserJson = gson.toJson(newUser);
                    // Email sign-ups pass empty strings for the four social fields, since their
                    // details already sit inside newUser.
                    if (provider.equals("default"))
                        RegisterActivity3.start(RegisterActivity2.this, "", "", "", "", provider, newUserJson, gson.toJson(mClubs), gson.toJson(mNatTeams));
                    else
                        RegisterActivity3.start(RegisterActivity2.this, userName, email, id, fullName, provider, newUserJson, gson.toJson(mClubs), gson.toJson(mNatTeams));
                }
            }
        });
        // Grid of clubs from mClubs; tapping one hides the grid, shows the chosen-team panel and
        // records the club in newUser the same way the club search picker does.
        SignUpTeamsAdapter signUpTeamsAdapter = new SignUpTeamsAdapter(this, new SignUpTeamsAdapter.OnPopulerClubsListener() {
            @Override
            public void onClubClick(Club club) {
                recyclerView.setVisibility(View.GONE);
                signUpTeamsChosenTeamLayout.setVisibility(View.VISIBLE);
                signUpTeamsLayout.setVisibility(View.INVISIBLE);
                signUpFootballClubSpinner.setText(club.getName());
                signUpFootballClubSpinner.setTextColor(getResources().getColor(R.color.black));
                favTeamName = club.getName();
                // The logo path from the server is relative, so the base address is prefixed and
                // the size placeholder set to 150 before loading.
                favTeamUrl = "https://www.sportsapp.example/" + club.getLogo().replace("{SIZE}", "150");
                newUser.setFavTeamID(club.getId());
                newUser.setFavTeamUrl(favTeamUrl);
                newUser.setFavTeamName(favTeamName);
                chosenTeamName.setText(club.getName());
                GlideApp.with(RegisterActivity2.this).load(favTeamUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(teamImg);
            }
        });
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(signUpTeamsAdapter);
        signUpTeamsAdapter.addAll(mClubs);


    }

    /**
     * Opens a full-screen, non-cancelable search dialog over mNatTeams; filtering runs locally and
     * a pick writes the national team into newUser.
     */
    public void LoadNatTeamSpinner() {
        View toolbarSearch = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);
        //parentToolbar
        parentToolbarSearch = toolbarSearch.findViewById(R.id.parent_toolbar_search);
        //imgToolBack
        imgToolBack = toolbarSearch.findViewById(R.id.img_tool_back);
        //edtToolSearch
        edtToolSearch = toolbarSearch.findViewById(R.id.edt_tool_search);
        //listSearch
        listSearch = toolbarSearch.findViewById(R.id.list_search);
        txtEmpty = toolbarSearch.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        //setHint
        edtToolSearch.setHint("Search National Teams");


        // Touching outside cannot close the dialog; only the back image, the parent layout tap, a
        // pick or the Back key close it.
        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(toolbarSearch);
        //Dialog can't be close when touch outside
        toolbarSearchDialog.setCancelable(false);

        toolbarSearchDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();

        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });
        //Make keyboard always open
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Called with the tapped national team; it fills the search field, closes the dialog and
        // stores ID, name and flag URL in newUser.
        final NatTeamsSearchAdapter natTeamsSearchAdapter = new NatTeamsSearchAdapter(this, mNatTeams, false, new NatTeamsSearchAdapter.IMethodCaller() {
            @Override
            public void getChosenTeamData(NatTeam chosenTeam) {
                Log.d("ccc", "getChosenTeamData:" + chosenTeam);

                favNatTeamName = chosenTeam.getName();
                // Flags use size 80 in place of "{SIZE}", unlike club logos, which use 150.
                favNatTeamUrl = "https://www.sportsapp.example/" + chosenTeam.getFlag().replace("{SIZE}", "80");
                edtToolSearch.setText(favNatTeamName);
                listSearch.setVisibility(View.GONE);
                toolbarSearchDialog.dismiss();
                signUpChooseTeamSpinner.setText(chosenTeam.getName());
                signUpChooseTeamSpinner.setTextColor(getResources().getColor(R.color.black));
                // Concatenating with an empty string turns the team ID into the String that
                // NewUser stores.
                newUser.setFavNatTeamID(chosenTeam.getId() + "");
                newUser.setFavNatTeamName(favNatTeamName);
                newUser.setFavNatTeamUrl(favNatTeamUrl);
            }
        });
        listSearch.setVisibility(View.VISIBLE);
        listSearch.setAdapter(natTeamsSearchAdapter);


        edtToolSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                listSearch.setVisibility(View.VISIBLE);
                // Before each edit the full list is restored, so the filter below always starts
                // from every national team.
                natTeamsSearchAdapter.updateList(mNatTeams, true);

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Matching is a case-insensitive prefix test on the trimmed text: typing " br" is
                // trimmed to "br" and matches "Brazil" but not "Gibraltar". The adapter is updated
                // on each match, so after the loop it holds every match.
                List<NatTeam> natTeams = new ArrayList<>();
                boolean filterContainer = false;
                if (s.length() > 0) {

                    for (int i = 0; i < mNatTeams.size(); i++) {
                        if (mNatTeams.get(i).getName().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                            natTeams.add(mNatTeams.get(i));
                            listSearch.setVisibility(View.VISIBLE);
                            natTeamsSearchAdapter.updateList(natTeams, true);
                            filterContainer = true;
                        }
                    }
                    // With text but no match the list is hidden and "No data found" is shown.
                    if (!filterContainer) {
                        listSearch.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText("No data found");
                    }

                } else {
                    // Clearing the text hides both the list and the empty message.
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarSearchDialog.dismiss();
            }
        });
    }

    /**
     * Same dialog as the national-team picker, but the clubs are searched on the server and a pick
     * also fills the chosen-team panel and the image.
     */
    public void LoadCountryClubsSpinner() {
        View toolbarSearch = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);
        //parentToolbar
        parentToolbarSearch = toolbarSearch.findViewById(R.id.parent_toolbar_search);
        //imgToolBack
        imgToolBack = toolbarSearch.findViewById(R.id.img_tool_back);
        //edtToolSearch
        edtToolSearch = toolbarSearch.findViewById(R.id.edt_tool_search);
        //listSearch
        listSearch = toolbarSearch.findViewById(R.id.list_search);
        txtEmpty = toolbarSearch.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        //setHint
        edtToolSearch.setHint("Search All Clubs");


        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(toolbarSearch);
        //Dialog can't be close when touch outside
        toolbarSearchDialog.setCancelable(false);

        toolbarSearchDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();

        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });
        //Make keyboard always open
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Called with the picked club; besides storing ID, name and 150-size logo URL in newUser,
        // it shows the chosen-team panel and puts the name into recyclerLabel.
        clubsSearchAdapter = new ClubsSearchAdapter(this, mClubs, false, new ClubsSearchAdapter.IMethodCaller() {
            @Override
            public void getChosenTeamData(Club club) {
                Log.d("ccc", "getChosenTeamData:" + club);
                edtToolSearch.setText(club.getName());
                listSearch.setVisibility(View.GONE);
                toolbarSearchDialog.dismiss();
                signUpTeamsChosenTeamLayout.setVisibility(View.VISIBLE);
                signUpTeamsLayout.setVisibility(View.INVISIBLE);
                favTeamName = club.getName();
                chosenTeamName.setText(favTeamName);
                signUpFootballClubSpinner.setText(club.getName());
                signUpFootballClubSpinner.setTextColor(getResources().getColor(R.color.black));
                favTeamUrl = "https://www.sportsapp.example/" + club.getLogo().replace("{SIZE}", "150");
                GlideApp.with(RegisterActivity2.this).load(favTeamUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(teamImg);
                newUser.setFavTeamID(club.getId());
                newUser.setFavTeamName(favTeamName);
                newUser.setFavTeamUrl(favTeamUrl);
                recyclerLabel.setText(club.getName());
            }
        });
        listSearch.setVisibility(View.VISIBLE);
        listSearch.setAdapter(clubsSearchAdapter);


        edtToolSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Only makes the list visible; unlike the national-team watcher it does not reset
                // the adapter, since results come from the server.
                listSearch.setVisibility(View.VISIBLE);

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.d("sss", "onTextChanged():s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
                // Each change that leaves text sends its own request with the full current text;
                // the responses are asynchronous, so the one that arrives last sets the list.
                if (s.length() > 0) {
                    searchForATeam(apiService, s.toString(), Signatures.getSearchTeam(), token);
                } else {
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        imgToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarSearchDialog.dismiss();
            }
        });
    }

    /**
     * Sends the query with the value from Signatures.getSearchTeam() and the stored token, and on
     * success turns each TeamSearch into a Club for clubsSearchAdapter.
     */
    private void searchForATeam(FansRepublicService apiService, String teamName, String signature, String token) {
        Call<List<TeamSearch>> call = apiService.searchForTeams(teamName, signature, token);
        Log.d("sss", "searchForATeam()  teamName = [" + teamName + "]");
        call.enqueue(new retrofit2.Callback<List<TeamSearch>>() {
            @Override
            public void onResponse(Call<List<TeamSearch>> call, Response<List<TeamSearch>> response) {
                // A 401 status ends the session through logout instead of showing results.
                if (response.code() == 401)
                    logout();
                else {
                    boolean filterContainer = false;
                    List<TeamSearch> searchTeam = response.body();
                    //save search list of team
                    List<Club> temp = new ArrayList<>();
                    // A null body leaves the list as it was; an empty body still clears the
                    // adapter and then shows "No data found".
                    if (searchTeam != null) {
                        if (searchTeam.size() != 0)
                            filterContainer = true;
                        for (int i = 0; i < searchTeam.size(); i++) {
                            String teamId = searchTeam.get(i).getTeamId();
                            String name = searchTeam.get(i).getName();
                            String logo = searchTeam.get(i).getLogo();
                            String country = searchTeam.get(i).getCountry();
                            // Only ID, name, logo and country are copied, matching the Club
                            // constructor used by the picker callback.
                            temp.add(new Club(teamId, name, logo, country));
                        }


                        listSearch.setVisibility(View.VISIBLE);
                        clubsSearchAdapter.updateList(temp, true);
                        if (!filterContainer) {
                            listSearch.setVisibility(View.GONE);
                            txtEmpty.setVisibility(View.VISIBLE);
                            txtEmpty.setText("No data found");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<List<TeamSearch>> call, Throwable t) {
                // Failures are only logged, so the list keeps its previous results.
                Log.e("vvv", t.toString());

            }
        });
    }

    /**
     * Sends the fields of the given NewUser, including both favourite IDs, which stay null when
     * nothing was picked, together with the sign-up signature.
     */
    private void createNewAccount(FansRepublicService apiService, NewUser newUser) {
        Call<SignUpResponse> call = apiService.createNewAccount(newUser.getFullName(), newUser.getUserName(),
                newUser.getEmail(), newUser.getPassword(), newUser.getCountryId(), newUser.getFavNatTeamID(), newUser.getFavTeamID(), Signatures.getSignUpSignature());
        call.enqueue(new retrofit2.Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                SignUpResponse signUpResponse = response.body();
                Log.d("vvv", "onResponse:signUpResponse:" + signUpResponse);

                // A response without a token leaves the user on this screen with an error.
                if (signUpResponse != null && signUpResponse.getToken() != null) {
                    // Email sign-ups are logged with the content type "Email", while social ones
                    // use the provider name.
                    logSignUpEvent(signUpResponse, "Email");
                    SharedPreferenceHelper.getInstance(RegisterActivity2.this).saveUserToken(signUpResponse.getToken());
                    // The saved type records which sign-up path was used, here "default".
                    SharedPreferenceHelper.getInstance(RegisterActivity2.this).saveType("default");
                    hideProgressDialog();
                    // MainActivity is started without finishing this activity.
                    startActivity(new Intent(RegisterActivity2.this, MainActivity.class));

                } else {
                    hideProgressDialog();
                    Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                Log.e("vvv", t.toString());
                hideProgressDialog();
                // The exception text itself is shown to the user in the toast.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Uses the provider, id, full name, user name and email from the Intent; the two null
     * arguments mean no favourite teams are sent on this path.
     */
    private void createSocialAccount(FansRepublicService apiService) {
        Call<SignUpResponse> call = apiService.createSocialAccount(provider, id,
                fullName, userName, email, null, null, Signatures.getSocialSignUpSignature()
        );
        call.enqueue(new retrofit2.Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                SignUpResponse signUpResponse = response.body();

                Log.d("vvv", "onResponse:signUpResponse:" + signUpResponse);
                if (signUpResponse != null && signUpResponse.getToken() != null) {
                    logSignUpEvent(signUpResponse, provider);
                    SharedPreferenceHelper.getInstance(RegisterActivity2.this).saveUserToken(signUpResponse.getToken());
                    // Saves the provider name as the type, so later code can tell social accounts
                    // from "default" ones.
                    SharedPreferenceHelper.getInstance(RegisterActivity2.this).saveType(provider);
                    hideProgressDialog();
                    startActivity(new Intent(RegisterActivity2.this, MainActivity.class));

                } else {
                    hideProgressDialog();
                    Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                Log.e("vvv", t.toString());
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog field is null until a picker has been opened, hence the null check before
        // isShowing.
        if (toolbarSearchDialog!=null){
            if (toolbarSearchDialog.isShowing()) {
                toolbarSearchDialog.dismiss();
            } else
                super.onBackPressed();
        }else
            super.onBackPressed();
    }

    /**
     * Logs a Firebase SIGN_UP event with newUser's user name as the item name and the sign-up
     * method as the content type; the response argument is not read.
     */
    private void logSignUpEvent(SignUpResponse signUpResponse, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, newUser.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
