/*
 * Shows a user's eight notification preferences as switches and sends the chosen values to the
 * server. onCreate turns the JSON intent extra into a Notifications object, and showNotifications
 * checks each switch whose value is "y". The save button turns each switch back into a "y" or "n"
 * flag. Those flags, a signature from Signatures and the stored user token go to
 * setNotificationsSettings. It enqueues one Retrofit call and, on the reply, closes the screen,
 * logs the user out or leaves things as they are.
 */
package com.am.fansrepublic.activity.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.activity.BaseActivity;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.Notifications;
import com.am.fansrepublic.model.SettingsResponse;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsNotificationsActivity extends BaseActivity {
    @BindView(R.id.match_notif)
    SwitchCompat matchNotif;
    @BindView(R.id.follow_notif)
    SwitchCompat followNotif;
    @BindView(R.id.share_notif)
    SwitchCompat shareNotif;
    @BindView(R.id.comment_notif)
    SwitchCompat commentNotif;
    @BindView(R.id.reply_notif)
    SwitchCompat replyNotif;
    @BindView(R.id.interactions_notif)
    SwitchCompat interactionsNotif;
    @BindView(R.id.email_notif)
    SwitchCompat emailNotif;
    @BindView(R.id.email_match_notif)
    SwitchCompat emailMatchNotif;
    @BindView(R.id.notification_save)
    Button notification_save;
    /**
     * Built once per activity instance, when the object is constructed, and shared by every save
     * click.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);
    /**
     * Read when the activity object is constructed, before onCreate runs, so every request from
     * this screen carries that one token value.
     */
    String token = SharedPreferenceHelper.getInstance(this).getUserToken();
    Gson gson;
    Notifications notifications;
/**
 * One flag per switch, each holding "y" or "n". They are fields rather than locals because the
 * anonymous click listener assigns them, which Java does not allow for captured locals.
 */
String matchNotifFlag="n",followNotifFlag="n",shareNotifFlag="n",commentNotifFlag="n",replyNotifFlag="n",interactionsNotifFlag="n",emailNotifFlag="n",emailMatchNotifFlag="n";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);
        // Must follow setContentView, since the binding looks up the switches and the button in
        // the window's view tree.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above has
        // installed it.
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        gson = new Gson();
        // The intent extra "Notifications" holds the settings as JSON. showNotifications reads the
        // parsed object, so the extra must be present.
        notifications = gson.fromJson(getIntent().getStringExtra("Notifications"), Notifications.class);
        Log.d("nnnn", "onCreate:" + notifications);
        showNotifications();

        // Each click builds a fresh request from the switches' current state, so pressing save
        // twice enqueues two calls.
        notification_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked switch sets its flag to "y" and an unchecked switch sets it to "n".
                matchNotifFlag=followNotifFlag=shareNotifFlag=commentNotifFlag=replyNotifFlag=emailNotifFlag=interactionsNotifFlag=emailMatchNotifFlag="n";
                if(matchNotif.isChecked()){
                    matchNotifFlag="y";
                }
                if(followNotif.isChecked()){
                    followNotifFlag="y";
                }
                if(shareNotif.isChecked()){
                    shareNotifFlag="y";
                }
                if(commentNotif.isChecked()){
                    commentNotifFlag="y";
                }
                if(replyNotif.isChecked()){
                    replyNotifFlag="y";
                }
                if(emailNotif.isChecked()){
                    emailNotifFlag="y";
                }
                if(interactionsNotif.isChecked()){
                    interactionsNotifFlag="y";
                }
                if(emailMatchNotif.isChecked()){
                    emailMatchNotifFlag="y";
                }
                // The flags go in the order match, follow, share, comment, reply, interactions,
                // email, email-match, which is the parameter order of setNotificationsSettings and
                // of the service call. The if blocks above test email before interactions, but
                // that order has no effect. For example, with only follow and email on, the call
                // gets "n","y","n","n","n","n","y","n".
                setNotificationsSettings(apiService, matchNotifFlag, followNotifFlag, shareNotifFlag, commentNotifFlag, replyNotifFlag, interactionsNotifFlag, emailNotifFlag, emailMatchNotifFlag, Signatures.getUserSettingsNotifications(), token);
            }
        });
    }

    /**
     * Runs once, when the screen is created, so a change made before leaving and returning stays.
     * Switches are only turned on here, never off, so any switch not set here keeps its state from
     * the layout.
     */
    private void showNotifications() {
        if(notifications.getMatchNotif().equals("y")){
            matchNotif.setChecked(true);
        }
        if(notifications.getFollowNotif().equals("y")){
            followNotif.setChecked(true);
        }
        if(notifications.getShareNotif().equals("y")){
            shareNotif.setChecked(true);
        }
        if(notifications.getCommentNotif().equals("y")){
            commentNotif.setChecked(true);
        }
        if(notifications.getReplyNotif().equals("y")){
            replyNotif.setChecked(true);
        }
        if(notifications.getInteractionsNotif().equals("y")){
            interactionsNotif.setChecked(true);
        }
        if(notifications.getEmailNotif().equals("y")){
            emailNotif.setChecked(true);
        }
        if(notifications.getEmailMatchNotif().equals("y")){
            emailMatchNotif.setChecked(true);
        }
    }

    /**
     * Passes its arguments unchanged to setNotificationSettings and enqueues the call so it runs
     * asynchronously. Retrofit on Android delivers the callbacks on the main thread, where Toast
     * and finish may be called.
     */
    private void setNotificationsSettings(FansRepublicService fansRepublicService, String matchNotifFlag, String followNotifFlag, String shareNotifFlag, String commentNotifFlag, String replyNotifFlag, String interactionsNotifFlag, String emailNotifFlag, String emailMatchNotifFlag, String signature, String userToken) {
        fansRepublicService.setNotificationSettings(matchNotifFlag, followNotifFlag, shareNotifFlag, commentNotifFlag, replyNotifFlag, interactionsNotifFlag, emailNotifFlag, emailMatchNotifFlag, signature, userToken).enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                // A 401 means the token was refused, so the user is logged out. Any other status
                // with a body shows "Saved" and closes the screen; one without a body, like a
                // failure, leaves the screen open.
                if(response.code()!=401 && response.body()!=null){                Log.d("sss", "onResponse:setNotificationsSettings:" + response.body());
                    Toast.makeText(SettingsNotificationsActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                    finish();
                }else if(response.code()==401){
                    logout();
                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                // A network or parsing failure is only logged. The screen stays open with the
                // switches as the user left them, so save can be pressed again.
                Log.e("sss", t.toString());

            }
        });
    }
}
