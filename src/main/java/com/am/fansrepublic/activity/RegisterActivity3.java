/*
 * Shows the last sign-up step. It reads the account details, a JSON-encoded NewUser and JSON lists
 * of clubs and national teams from the launching intent, and shows the chosen national team and
 * club. On the button it sends either an email or a social sign-up, chosen by provider. Both
 * callbacks share one outcome rule: a body with a non-null token saves the token and account type,
 * logs an analytics sign-up event and opens MainActivity; anything else hides the progress dialog
 * and shows a toast. The back arrow rebuilds the previous step from the same extras.
 */
package com.am.fansrepublic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.GlideApp;
import com.am.fansrepublic.R;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Club;
import com.am.fansrepublic.model.NatTeam;
import com.am.fansrepublic.model.NewUser;
import com.am.fansrepublic.model.SignUpResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity3 extends BaseActivity {

    @BindView(R.id.sign_up_back_arrow)
    ImageView signUpBackArrow;
    @BindView(R.id.singup_country_img)
    ImageView singupCountryImg;
    @BindView(R.id.signup_contry_name)
    TextView signupContryName;
    @BindView(R.id.signup_team_img)
    ImageView signupTeamImg;
    @BindView(R.id.sign_up_team_name)
    TextView signUpTeamName;
    @BindView(R.id.sign_up_btn)
    Button signUpBtn;
    @BindView(R.id.sign_up_country_layout)
    LinearLayout signUpCountryLayout;
    @BindView(R.id.sign_up_team_layout)
    LinearLayout signUpTeamLayout;

    /**
     * Stays "default" only when the intent has no extras; otherwise it takes the value of the
     * "provider" extra.
     */
    private String provider = "default";
    private String userName;
    private String email;
    private String id;
    private String fullName;
    /**
     * Parsed from the "newUserInfo" extra; it supplies the chosen teams shown on screen and every
     * field of the email sign-up request, and stays null when there are no extras.
     */
    NewUser newUser;
    NewUser savedUser;
    /**
     * Retrofit service built when the field initialises, once per activity instance, and passed
     * into both sign-up methods.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Raw JSON of newUser, kept unparsed so the back arrow can hand it to RegisterActivity2
     * unchanged.
     */
    private String newUserInfo;
    /**
     * The club and national-team lists are parsed only to be serialised again for back navigation;
     * this screen does not show them.
     */
    private List<Club> mClubs;
    private List<NatTeam> mNatTeams;
    private String popClubs;
    private String natTeams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3_home);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Without extras every field stays null except provider, so newUser is null and both team
        // rows are hidden below.
        if (getIntent().getExtras() != null) {
            userName = getIntent().getExtras().getString("userName");
            email = getIntent().getExtras().getString("email");
            id = getIntent().getExtras().getString("id");
            fullName = getIntent().getExtras().getString("fullName");
            provider = getIntent().getExtras().getString("provider");
            newUserInfo = getIntent().getExtras().getString("newUserInfo");

            Gson gson = new Gson();

            // Parses the same JSON as newUserInfo; Gson returns null for a null string, which
            // leaves newUser null.
            newUser = gson.fromJson(getIntent().getStringExtra("newUserInfo"), NewUser.class);
            // The anonymous TypeToken subclasses carry the generic list types, so Gson builds
            // List<NatTeam> and List<Club> rather than lists of maps.
            Type natTeamstype = new TypeToken<List<NatTeam>>() {
            }.getType();
            Type clubstype = new TypeToken<List<Club>>() {
            }.getType();
            // clubs and national teams are passed along between the sign-up activities
            mClubs = gson.fromJson(getIntent().getExtras().getString("popClubs"), clubstype);
            mNatTeams = gson.fromJson(getIntent().getExtras().getString("natTeams"), natTeamstype);

        }

        Log.d("sss", "onCreate:" + newUser);
        // set user data
        if (newUser == null || newUser.getFavNatTeamName() == null) {
            // Without a national-team name the whole country row is hidden.
            signUpCountryLayout.setVisibility(View.GONE);
        } else {
            signupContryName.setText(newUser.getFavNatTeamName());
            // DiskCacheStrategy.ALL makes Glide keep both the source and the transformed image on
            // disk.
            GlideApp.with(this).load(newUser.getFavNatTeamUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(singupCountryImg);
        }

        if (newUser == null || newUser.getFavTeamName() == null) {
            // The club row follows the same rule: it shows only when newUser has a favourite team
            // name.
            signUpTeamLayout.setVisibility(View.GONE);
        } else {
            signUpTeamName.setText(newUser.getFavTeamName());
            GlideApp.with(this).load(newUser.getFavTeamUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(signupTeamImg);
        }

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request and hidden in each callback branch of
                // both sign-up methods.
                showProgressDialog();
                // An exact match on "default" selects email sign-up with the password from
                // newUser; any other provider uses the social endpoint with the id and names from
                // the intent.
                if (provider.equals("default"))
                    createNewAccount(apiService, newUser);
                else
                    createSocialAccount(apiService, newUser);
            }
        });


        signUpBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();

                // RegisterActivity2.start takes national teams before clubs, while start here
                // takes clubs before national teams. The lists are serialised again so the
                // previous screen gets the same data back.
                RegisterActivity2.start(RegisterActivity3.this, userName, email, id, fullName, provider, gson.toJson
                        (mNatTeams), gson.toJson(mClubs), newUserInfo);
            }
        });

    }

    /**
     * clubsJson and natTeamsJson are already JSON strings, stored under "popClubs" and "natTeams".
     * Note the order: newUserInfo, then clubs, then national teams.
     */
    public static void start(Activity activity, String userName, String email, String id, String fullName, String
            provider, String newUserInfo, String clubsJson, String natTeamsJson) {
        // Every value goes in as a String extra under the key onCreate reads back.
        Intent intent = new Intent(activity, RegisterActivity3.class);
        intent.putExtra("userName", userName);
        intent.putExtra("email", email);
        intent.putExtra("id", id);
        intent.putExtra("fullName", fullName);
        intent.putExtra("provider", provider);
        intent.putExtra("newUserInfo", newUserInfo);
        intent.putExtra("popClubs", clubsJson);
        intent.putExtra("natTeams", natTeamsJson);

        // Starts the new screen from the caller, and the caller is not finished here.
        activity.startActivity(intent);
    }


    /**
     * Sends the full name, username, email, password, country id and both favourite ids from
     * newUser, plus the sign-up signature, and handles the reply in the enqueued Retrofit
     * callback.
     */
    private void createNewAccount(FansRepublicService apiService, NewUser newUser) {
        // Sign Up
        apiService.createNewAccount(newUser.getFullName(),
                newUser.getUserName(),
                newUser.getEmail(),
                newUser.getPassword(),
                newUser.getCountryId(),
                newUser.getFavNatTeamID(),
                newUser.getFavTeamID(),
                Signatures.getSignUpSignature()).enqueue(new retrofit2.Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so these fall through to the
                // failure toast.
                SignUpResponse signUpResponse = response.body();
                Log.d("vvv", "onResponse:signUpResponse:" + signUpResponse);
                // Only a body with a token counts as success. The token and account type "default"
                // are stored, then MainActivity opens; otherwise the dialog goes and an error shows.
                if (signUpResponse != null) {
                    if (signUpResponse.getToken() != null) {
                        logSignUpEvent(signUpResponse);
                        SharedPreferenceHelper.getInstance(RegisterActivity3.this).saveUserToken(signUpResponse.getToken());
                        SharedPreferenceHelper.getInstance(RegisterActivity3.this).saveType("default");
                        hideProgressDialog();
                        Intent i = new Intent(RegisterActivity3.this, MainActivity.class);
                        startActivity(i);
                        // Returns early so the shared failure path below does not run after a
                        // success.
                        return;
                    }
                }
                // Reached for a null body or for a body without a token.
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // Covers network and conversion errors; the exception text itself is what the user
                // sees.
                hideProgressDialog();
                Log.e("vvv", t.toString());
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Social sign-up sends provider, id, full name, username and email from the intent extras
     * rather than from newUser; only the two favourite ids come from newUser.
     */
    private void createSocialAccount(FansRepublicService apiService, NewUser newUser) {
        apiService.createSocialAccount(provider, id, fullName, userName, email,
                newUser.getFavNatTeamID(),
                newUser.getFavTeamID(),
                Signatures.getSocialSignUpSignature()).enqueue(new retrofit2.Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                SignUpResponse signUpResponse = response.body();
                Log.d("vvv", "onResponse:signUpResponse:" + signUpResponse);
                if (signUpResponse != null) {
                    if (signUpResponse.getToken() != null) {
                        logSignUpEvent(signUpResponse);
                        SharedPreferenceHelper.getInstance(RegisterActivity3.this).saveUserToken(signUpResponse.getToken());
                        // Stores the provider name as the account type, where the email path
                        // stores "default".
                        SharedPreferenceHelper.getInstance(RegisterActivity3.this).saveType(provider);
                        hideProgressDialog();
                        Intent i = new Intent(RegisterActivity3.this, MainActivity.class);
                        startActivity(i);
                        return;
                    }
                }
                // Same fallback as the email path: a null body or a missing token.
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), R.string.request_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();

                Log.e("vvv", t.toString());
            }
        });
    }

    /**
     * The username is logged as the item name; the token is never sent. The content type is
     * always "Email", for social sign-ups too.
     */
    private void logSignUpEvent(SignUpResponse signUpResponse) {
        Bundle bundle = new Bundle();
        // Reads the username from newUser, even on the social path, where the request used the
        // intent's userName.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, newUser.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Email");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }
}
