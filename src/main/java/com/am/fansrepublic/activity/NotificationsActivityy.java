/*
 * Shows the user's notifications as a paged list. onCreate asks for the first page. Each response
 * that carries notifications is appended to the adapter, advances nextPageNumber and then marks
 * the notifications as seen on the server. A scroll listener asks for the next page on reaching
 * the bottom, but only while the shared loading flag shows no request in flight. A 401 from either
 * call logs out. The up arrow and back both go to MainActivity when no "source" extra was given,
 * and otherwise just close the screen.
 */
package com.am.fansrepublic.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.am.fansrepublic.R;
import com.am.fansrepublic.adapter.recycler.NotificationsAdapter;
import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.notifcations.Notifications;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivityy extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notifications_rv)
    RecyclerView notificationsRv;

    NotificationsAdapter adapter;

    /**
     * Built while the activity object is constructed, before onCreate, and reused for every page
     * and for the seen call.
     */
    FansRepublicService apiService = ApiClient.getClient().create(FansRepublicService.class);

    SharedPreferenceHelper pref = SharedPreferenceHelper.getInstance(this);
    /**
     * True when the intent has no "source" string extra. It decides where up and back navigation
     * lead.
     */
    private boolean isNotification;
    private int nextPageNumber = 1;
    /** True while a page request is on its way, so reaching the bottom again asks for nothing. */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_activityy);
        ButterKnife.bind(this);
        // Any non-null "source" value, whatever it holds, counts as opened from inside the app.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("source") != null) {
            isNotification = false;
        } else {
            isNotification = true;
        }
        initToolbar();

        adapter = new NotificationsAdapter(this);
        notificationsRv.setAdapter(adapter);
        // Turns off item animations for the list.
        notificationsRv.setItemAnimator(null);
        notificationsRv.addOnScrollListener(new OnVerticalScrollListener());

        // The first request sends an empty page. nextPageNumber starts at 1 and rises after each
        // loaded page, so the first scroll to the bottom asks for page "2".
        getNotifications(apiService, "", Signatures.getNotificationsSignature()  , pref.getUserToken());
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void getNotifications(final FansRepublicService apiService, String nextPage, String sig, final String token){
        loading = true;
        apiService.getNotifications(nextPage, sig, token)
                .enqueue(new Callback<Notifications>() {
                    @Override
                    public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                        // Cleared before the status check, so an error or 401 response still lets
                        // the next scroll to the bottom make a request.
                        loading = false;
                        // Any status except 401 reaches this branch. For an unsuccessful status
                        // Retrofit returns a null body, so nothing is added and the page counter
                        // does not move.
                        if (response.code() != 401) {
                        Notifications notifications = response.body();

                        if (notifications != null && notifications.getNotifications() != null) {
                            Log.d("xxx", "notifications = [" + notifications );
                            adapter.addAll(notifications.getNotifications());
                            // The counter advances only when a response arrives; no other page is
                            // asked for before then.
                            nextPageNumber++;
                            // Sent after every page that loads, not only the first.
                            setNotificationsSeen(apiService, Signatures.getNotificationsSignature(), token);
                        }
                        } else {
                            logout();
                        }
                    }

                    @Override
                    public void onFailure(Call<Notifications> call, Throwable t) {
                        // On a network failure the page number stays the same, so the next scroll
                        // to the bottom asks for the same page again.
                        loading = false;
                        Log.e("API_ERROR_CompMenu", t.toString());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Opened without a "source" extra, up starts MainActivity instead of only
                // finishing.
                if(isNotification){
                    MainActivity.start(this);
                }else {
                    finish();
                }
                break;
        }
        return true;
    }

    private void setNotificationsSeen(final FansRepublicService apiService, String signature, final String token){
        apiService.putNotificationsSeen(signature, token)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                        // Any status except 401, including errors, is only logged.
                        if (response.code() != 401) {
                        Log.d("xxx", "onResponse:" + response);
                        } else {
                            logout();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Log.e("xxx", t.toString());
                    }
                });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, and then MainActivity is started when isNotification is
        // true.
        if(isNotification){
            MainActivity.start(this);
        }else {
            finish();
        }
    }

    private class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // The top check comes first. A list short enough that it cannot scroll either way
            // counts as at the top, so it never triggers loading another page.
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

        private void onScrolledUp() {
        }

        private void onScrolledDown() {
        }

        private void onScrolledToTop() {
        }

        private void onScrolledToBottom() {
            Log.d("xxx", "onScrolledToBottom:"+nextPageNumber);
            // A bottom reached while a request is in flight is ignored. The number is sent as
            // text, for example "2" after the first page has loaded.
            if (!loading) getNotifications(apiService, ""+nextPageNumber, Signatures.getNotificationsSignature(), pref.getUserToken());
        }
    }

}
