/*
 * Shows the settings menu and opens a sub-screen for the avatar, account, password, profile,
 * football and notification settings. getUserSettings loads the user's settings, and on each reply
 * with a body it stores them and sets the click listener of every entry. Each listener passes its
 * part of the settings to the sub-screen as JSON in an intent extra. The request is sent in
 * onCreate and again in each onResume, so the stored settings are refreshed when a sub-screen
 * closes, and a 401 logs out. The password entry is shown only for the "default" login type.
 */
package com.am.fansrepublic.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.UserSettings;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivityy extends BaseActivity {

    @BindView(R.id.sittings_account)
    TextView sittingsAccount;
    @BindView(R.id.sittings_Password)
    TextView sittingsPassword;
    @BindView(R.id.sittings_Profile)
    TextView sittingsProfile;
    @BindView(R.id.sittings_my_football)
    TextView sittingsMyFootball;
    @BindView(R.id.sittings_notification)
    TextView sittingsNotification;
    @BindView(R.id.sittings_avatar)
    TextView sittings_avatar;

    FansRepublicService apiService =
            ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Replaced by each reply with a body; listeners read it at click time, so they always use the
     * latest settings loaded.
     */
    UserSettings userSettings;
    /**
     * These three values are read once when the activity object is created and reused for every
     * request.
     */
    String token = SharedPreferenceHelper.getInstance(SettingsActivityy.this).getUserToken();
    String userId = SharedPreferenceHelper.getInstance(SettingsActivityy.this).getUserId();
    String type = SharedPreferenceHelper.getInstance(SettingsActivityy.this).getType();
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sent before the views are bound, but its callback runs on the main thread after onCreate
        // returns, by which time ButterKnife.bind has set the fields.
        getUserSettings(apiService, userId, Signatures.getUserSettings(userId), token);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_activityy);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ButterKnife.bind(this);

        gson = new Gson();

        // check login type
        if (type.equals("default"))
            sittingsPassword.setVisibility(View.VISIBLE);
        else
            sittingsPassword.setVisibility(View.GONE);


    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("rrr","onResume() called");

        // onResume also runs right after onCreate, so a first launch sends this request twice;
        // later calls refresh the settings after a sub-screen closes.
        getUserSettings(apiService, userId, Signatures.getUserSettings(userId), token);


    }

    /*
      GET User Settings
       * */
    private void getUserSettings(FansRepublicService fansRepublicService, String userId, final String sign, String token) {

        // Until a reply with a body arrives, no entry has a listener, so taps on them do nothing.
        Call<UserSettings> call = fansRepublicService.getUserSettings(userId, sign, token);
        call.enqueue(new Callback<UserSettings>() {
            @Override
            public void onResponse(Call<UserSettings> call, Response<UserSettings> response) {
                // A 401 logs out. Any other status with a body stores it and wires the entries; one
                // without a body leaves the earlier settings and listeners in place.
                if (response.code() != 401 && response.body() != null) {
                    userSettings = response.body();

                    Log.d("sss", "onResponse:UserSettings:" + userSettings);

                    // Listeners are set again on every reply, each one replacing the one set
                    // before.
                    sittings_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsAvatarActivity.class);
                            intent.putExtra("avatarUrl",userSettings.getProfilePicture());
                            startActivity(intent);
                        }
                    });


                    sittingsAccount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsAccountActivity.class);
                            // SettingsAccountActivity parses this JSON back into an Account from
                            // the "account" extra.
                            intent.putExtra("account", gson.toJson(userSettings.getAccount()));
                            startActivity(intent);

                        }
                    });
                    sittingsPassword.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsPasswordActivity.class);
                            startActivity(intent);

                        }
                    });
                    sittingsProfile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsProfileActivity.class);
                            intent.putExtra("myProfile", gson.toJson(userSettings.getProfile()));
                            startActivity(intent);

                        }
                    });
                    sittingsMyFootball.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsMyFootballActivity.class);
                            intent.putExtra("myFootball", gson.toJson(userSettings.getFootball()));
                            startActivity(intent);

                        }
                    });
                    sittingsNotification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SettingsActivityy.this, SettingsNotificationsActivity.class);
                            intent.putExtra("Notifications", gson.toJson(userSettings.getNotifications()));
                            startActivity(intent);

                        }
                    });


                } else if (response.code() == 401) {
                    // A 401 logs out; a reply of any other status without a body is ignored.
                    logout();
                }


            }

            @Override
            public void onFailure(Call<UserSettings> call, Throwable t) {
                // A failed request is only logged; earlier settings and listeners stay in place
                // and the next onResume sends it again.
                Log.e("sss", t.toString());

            }
        });// Get UserSettings

        // End Get User Settings
    }
}
