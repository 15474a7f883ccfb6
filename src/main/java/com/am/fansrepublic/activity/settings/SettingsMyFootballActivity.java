/*
 * Lets the user choose a national team and a favourite club, then saves both ids. onCreate starts
 * fetching the national team list and fills the labels and ids from a JSON "myFootball" extra.
 * Tapping the national label opens a full-screen search dialog that filters that cached list
 * locally by name prefix. The club dialog instead queries the server on each text change. A choice
 * in either dialog updates fanNatTeamId or favTeamId and its label, and save sends both ids. The
 * dialog and its views are kept in shared fields that each opening overwrites and that the
 * adapters' choice callbacks use.
 */
package com.am.fansrepublic.activity.settings;

import android.app.Dialog;
import android.os.Bundle;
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

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Football;
import com.am.fansrepublic.model.SettingsNatTeam;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.model.TeamSearch;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.searchview.SettingNatTeamsSearchAdapter;
import com.am.fansrepublic.searchview.SettingsClubsSearchAdapter;
import com.am.fansrepublic.searchview.Utils;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsMyFootballActivity extends BaseActivity {

    @BindView(R.id.sign_up_choose_team_spinner)
    TextView signUpChooseNatTeamSpinner;
    @BindView(R.id.sign_up_football_club_spinner)
    TextView signUpFootballClubSpinner;
    @BindView(R.id.football_save)
    TextView football_save;
    /**
     * Parsed from the "myFootball" extra; null when the extra is missing, and then no label or id
     * is prefilled.
     */
    private Football myFootball;
    private List<SettingsNatTeam> mNatTeams;
    /**
     * Holds the raw list from the latest club search response.
     */
    private List<TeamSearch> mClubs;
    private Gson gson;
    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    SettingNatTeamsSearchAdapter natTeamsSearchAdapter;
    SettingsClubsSearchAdapter clubsSearchAdapter;
    /**
     * Read when the activity object is constructed and reused by every request on this screen.
     */
    String token = SharedPreferenceHelper.getInstance(this).getUserToken();
    /**
     * Either set from the extra or set by a choice, and otherwise left null; save sends whatever
     * these hold, null included.
     */
    private String fanNatTeamId ;
    private String favTeamId ;
    /**
     * This field and the view fields below are replaced each time either dialog opens, so they
     * always refer to the most recently opened dialog.
     */
    Dialog toolbarSearchDialog;
    ImageView imgToolBack;
    LinearLayout parentToolbarSearch;
    EditText edtToolSearch;
    ListView listSearch;
    TextView txtEmpty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_settings_my_football );
        Toolbar toolbar = findViewById(R.id.toolbar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Football");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // mNatTeams and natTeamsSearchAdapter stay null until this call returns a list.
        // LoadNatTeamSpinner uses both of them, so the label opens it only once they are set.
        getNatTeams(apiService,Signatures.getUserSettingsNatTeams(),token);
        gson = new Gson();
        // Gson returns null for a null string, so a missing extra gives a null myFootball rather
        // than an exception.
        myFootball=gson.fromJson(getIntent().getStringExtra("myFootball"),Football.class);
        if (myFootball!=null){
           if (myFootball.getNatTeamName()!=null){
               // Concatenating with an empty string turns the numeric id into text, so id 12
               // becomes "12".
               fanNatTeamId=""+myFootball.getNatTeamID();
               signUpChooseNatTeamSpinner.setText(myFootball.getNatTeamName());
           }
            if (myFootball.getTeamName()!=null){
                favTeamId=""+myFootball.getTeamID();
                signUpFootballClubSpinner.setText(myFootball.getTeamName());
            }
        }
        signUpChooseNatTeamSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (natTeamsSearchAdapter != null) {
                    LoadNatTeamSpinner();
                }
            }
        });
        signUpFootballClubSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs no preloaded data, because this dialog fetches clubs from the server as
                // the user types.
                LoadCountryClubsSpinner();
            }
        });

        football_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFootballTeams(apiService,favTeamId,fanNatTeamId,Signatures.getUserSettingsFootball(),token);
            }
        });
    }

    /**
     * Builds a new dialog on each tap but reuses the adapter made in getNatTeams, which already
     * holds the full list and the choice callback.
     */
    public void LoadNatTeamSpinner() {
        View view = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);
        parentToolbarSearch = view.findViewById(R.id.parent_toolbar_search);
        imgToolBack = view.findViewById(R.id.img_tool_back);
        edtToolSearch = view.findViewById(R.id.edt_tool_search);
        listSearch = view.findViewById(R.id.list_search);
        txtEmpty = view.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        edtToolSearch.setHint("Search For Country");
        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(view);
        // Back does not cancel the dialog. It closes through a tap on the parent view, the back
        // icon, or a choice in the list.
        toolbarSearchDialog.setCancelable(false);
        // The dialog fills the window in both directions.
        toolbarSearchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();
        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });
        // The keyboard opens together with the dialog.
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        listSearch.setVisibility(View.VISIBLE);
        // Shows the full list at once, before anything is typed.
        listSearch.setAdapter(natTeamsSearchAdapter);
        edtToolSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            // Resets the adapter to the full list before every edit, so onTextChanged always
            // filters from all teams rather than from the previous result.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listSearch.setVisibility(View.VISIBLE);
                natTeamsSearchAdapter.updateList(mNatTeams,true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<SettingsNatTeam> filteredNatTeams=new ArrayList<>();
                boolean found=false;
                // Matching is a case-insensitive prefix test on the trimmed query. For example, "
                // br" matches "Brazil" but not "Cuba".
                if (s.length() > 0) {
                    for (int i = 0; i < mNatTeams.size(); i++) {
                        if (mNatTeams.get(i).getName().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                            filteredNatTeams.add(mNatTeams.get(i));
                            listSearch.setVisibility(View.VISIBLE);
                            // Called once for each match while the list grows, so after the loop
                            // the adapter holds every match.
                            natTeamsSearchAdapter.updateList(filteredNatTeams,true);
                            found=true;
                        }
                    }
                    if (!found) {
                        listSearch.setVisibility(View.GONE);
                        txtEmpty.setVisibility(View.VISIBLE);
                        txtEmpty.setText("No data found");
                    }
                } else {
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }
            }
        });
        imgToolBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });

    }
    /**
     * Creates a fresh club adapter on each opening, so it starts empty and is filled only by
     * searchForATeam.
     */
    public void LoadCountryClubsSpinner() {
        View view = getLayoutInflater().inflate(R.layout.view_toolbar_search, null);
        parentToolbarSearch = view.findViewById(R.id.parent_toolbar_search);
        imgToolBack = view.findViewById(R.id.img_tool_back);
        edtToolSearch = view.findViewById(R.id.edt_tool_search);
        listSearch = view.findViewById(R.id.list_search);
        txtEmpty = view.findViewById(R.id.txt_empty);
        Utils.setListViewHeightBasedOnChildren(listSearch);
        edtToolSearch.setHint("Search All Clubs");
        toolbarSearchDialog = new Dialog(this, R.style.MaterialSearch);
        toolbarSearchDialog.setContentView(view);
        toolbarSearchDialog.setCancelable(false);
        toolbarSearchDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        toolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        toolbarSearchDialog.show();
        parentToolbarSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });
        toolbarSearchDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A choice stores the club's id and name and closes the dialog.
        clubsSearchAdapter=new SettingsClubsSearchAdapter(this, false, new SettingsClubsSearchAdapter.IMethodCaller() {
            @Override
            public void getChosenTeamData(TeamSearch data) {
                Log.d( "ccc", "getChosenTeamData:"+data );
                edtToolSearch.setText(data.getName());
                listSearch.setVisibility(View.GONE);
                toolbarSearchDialog.dismiss();
                favTeamId = data.getTeamId();
                signUpFootballClubSpinner.setText(data.getName());
            }
        });

        listSearch.setVisibility(View.VISIBLE);
        listSearch.setAdapter(clubsSearchAdapter);
        edtToolSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listSearch.setVisibility(View.VISIBLE);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Each non-empty change sends the whole current text as a new search.
                    searchForATeam(apiService,s.toString(), Signatures.getSearchTeam(), token);
                } else {
                    listSearch.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.GONE);
                }
            }
        });
        imgToolBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toolbarSearchDialog.dismiss();
            }
        });

    }
    /**
     * Copies each returned team into a new TeamSearch and feeds the club adapter. A null body
     * changes nothing, and an empty list shows "No data found". A 401 logs out, and a network
     * failure is only logged.
     */
    private void searchForATeam(FansRepublicService apiService, final String teamName, final String signature, final String authToken) {
        Log.d("sss", "searchForATeam()  teamName = [" + teamName + "]");
        Call<List<TeamSearch>> call = apiService
                .searchForTeams(teamName, signature, authToken);
        call.enqueue(new Callback<List<TeamSearch>>() {
            @Override
            public void onResponse(Call<List<TeamSearch>> call, Response<List<TeamSearch>> response) {
                if (response.code() != 401) {
                    List<TeamSearch> teams = response.body();
                    Log.d("sss", "onResponse:teams:"+teams);

                    boolean found=false;
                    List<TeamSearch> newTeams=new ArrayList<>();
                    if (teams != null) {
                        if (teams.size() != 0) {
                            found = true;
                        }
                        mClubs=teams;
                        for (int i = 0; i < teams.size(); i++) {
                            String id = teams.get(i).getTeamId();
                            String name = teams.get(i).getName();
                            String logo = teams.get(i).getLogo();
                            String country= teams.get(i).getCountry();
                            // The constructor takes id, name, country, logo in that order, which
                            // differs from the order the getters are read above.
                            newTeams.add(new TeamSearch(id,name,country,logo));
                        }
                        listSearch.setVisibility(View.VISIBLE);
                        clubsSearchAdapter.updateList(newTeams,true);
                        if (!found) {
                            listSearch.setVisibility(View.GONE);
                            txtEmpty.setVisibility(View.VISIBLE);
                            txtEmpty.setText("No data found");
                        }
                    }
                } else {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<List<TeamSearch>> call, Throwable t) {
                Log.e("vvv", t.toString());
            }
        });
    }
    /**
     * Only a non-401 response with a body fills mNatTeams and creates the adapter. Other statuses
     * and network failures leave both null, so tapping the national label does nothing.
     */
    private void getNatTeams(FansRepublicService apiService, final String signature, final String authToken) {
        Call<List<SettingsNatTeam>> call = apiService
                .getSettingsNatTeams(signature, authToken);
        call.enqueue(new Callback<List<SettingsNatTeam>>() {
            @Override
            public void onResponse(Call<List<SettingsNatTeam>> call, Response<List<SettingsNatTeam>> response) {
                if (response.code() != 401 && response.body() != null) {
                    List<SettingsNatTeam> result = response.body();
                    Log.d("sss", "onResponse:getNatTeams:" + result);
                    mNatTeams=result;
                    natTeamsSearchAdapter=new SettingNatTeamsSearchAdapter(SettingsMyFootballActivity.this, mNatTeams, false, new SettingNatTeamsSearchAdapter.IMethodCaller() {

                        @Override
                        public void getChosenTeamData(SettingsNatTeam data) {
                            Log.d( "ccc", "getChosenTeamData:"+data );
                            // The choice can only come from an open national dialog, so these
                            // shared fields refer to that dialog's views here.
                            listSearch.setVisibility(View.GONE);
                            toolbarSearchDialog.dismiss();
                            fanNatTeamId = ""+data.getId();
                            signUpChooseNatTeamSpinner.setText(data.getName());
                        }
                    });
                }else if (response.code() == 401) {
                    logout();
                }
            }

            @Override
            public void onFailure(Call<List<SettingsNatTeam>> call, Throwable t) {
                Log.e( "sss", t.toString() );
            }
        } );
    }
    /**
     * Closes a search dialog that is still showing before falling back to the normal back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (toolbarSearchDialog != null) {
            if (toolbarSearchDialog.isShowing()) {
                toolbarSearchDialog.dismiss();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Any response other than 401 that has a body counts as saved and closes the screen. One
     * without a body, such as an error status, leaves the screen open. A network failure is only
     * logged.
     */
    private void setFootballTeams(FansRepublicService apiService, final String teamId, final String natTeamId, final String signature, final String authToken) {
        // The token is masked in this log line while the other arguments are printed.
        Log.d("sss", "setFootballTeams() called with: apiService = [" + apiService + "], teamId = [" + teamId + "], natTeamId = [" + natTeamId + "], signature = [" + signature + "], token = [***]");
        Call<SettingsResponse> call = apiService
                .setFootballTeams(teamId,natTeamId,signature,authToken);
        call.enqueue( new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                if (response.code( )!=401 && response.body()!=null){
                    SettingsResponse result = response.body();
                    Log.d( "sss", "onResponse:setFootballTeams:" + result );
                    Toast.makeText( SettingsMyFootballActivity.this,"Saved",Toast.LENGTH_SHORT ).show();
                    finish();
                }
                else if (response.code( )==401) {
                    logout();
                }

            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                Log.e( "sss", t.toString() );


            }
        } );
    }
}
