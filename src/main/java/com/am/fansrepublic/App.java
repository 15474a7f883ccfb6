/*
 * Enables multidex and AppCompat vector resources, then on startup fetches the country and
 * competition lists and caches each entry in shared preferences. onCreate sets the preference
 * helper and API service first, because the fetch callbacks write through that helper. Both
 * requests are queued and onCreate does not wait for them; the order in which they finish is not
 * fixed. Crash reporting is started before the rest of startup, and Twitter login is configured
 * with key and secret strings from resources.
 */
package com.am.fansrepublic;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.am.fansrepublic.data.SharedPreferenceHelper;
import com.am.fansrepublic.model.CompetitionEntity;
import com.am.fansrepublic.model.CountryEntity;
import com.am.fansrepublic.network.ApiClient;
import com.am.fansrepublic.network.FansRepublicService;
import com.am.fansrepublic.wissam.Signatures;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class App extends MultiDexApplication {
    static {
        // Runs once when the class loads, before any activity exists, so AppCompat views can
        // inflate vector drawable resources from the first screen on.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private static final String TAG = "app_ttt";
    /**
     * Set in onCreate before either request is queued; both response callbacks write through it.
     */
    SharedPreferenceHelper sharedPreferenceHelper;
    FansRepublicService apiService;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the startup code.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        /// initialize crashlytics tool
        Fabric.with(this, new Crashlytics());

        super.onCreate();
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(getApplicationContext());
        apiService = ApiClient.getClient().create(FansRepublicService.class);
        // Each request carries its own signature header value, taken from Signatures.
        String headerCountries = Signatures.getCountriesSignature();
        String headerCompetitions = Signatures.getCompetitionsSignature();
        // The calls return at once; results arrive later through the callbacks. The Twitter setup
        // below does not depend on them.
        getAllCountries(apiService, headerCountries);
        getAllCompetitions(apiService, headerCompetitions);

        /// Connect twitter SDK twitter api keys
        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.com_twitter_sdk_android_CONSUMER_KEY),
                getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET));
        Twitter.initialize(new TwitterConfig.Builder(this)
                .twitterAuthConfig(authConfig)
                .build());
        Log.wtf("Token",FirebaseInstanceId.getInstance().getToken());

    }

    /**
     * Saves each country by id with its name; a network failure is only logged, and nothing is
     * retried.
     */
    private void getAllCountries(FansRepublicService apiService, String headerValue) {
        apiService.getAllCountries(headerValue).enqueue(new Callback<List<CountryEntity>>() {
            @Override
            public void onResponse(Call<List<CountryEntity>> call, Response<List<CountryEntity>> response) {
                // Retrofit calls onResponse for any HTTP status, not only success; an error status
                // has no body and leaves the stored names as they were.
                List<CountryEntity> countries = response.body();
                if (countries != null) {
                    for (int i = 0; i < countries.size(); i++){
                        CountryEntity countryEntity = countries.get(i);
                        int id = countryEntity.getId();
                        String name = countryEntity.getName();
                        sharedPreferenceHelper.saveCountryName(id, name);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CountryEntity>> call, Throwable t) {
                Log.e("ttt", t.toString());
            }
        });
    }

    /**
     * Works like getAllCountries and also saves each competition's logo alongside its name.
     */
    private void getAllCompetitions(FansRepublicService apiService, String headerValue) {
        apiService.getAllCompetitions(headerValue).enqueue(new Callback<List<CompetitionEntity>>() {
            @Override
            public void onResponse(Call<List<CompetitionEntity>> call, Response<List<CompetitionEntity>> response) {
                List<CompetitionEntity> competitions = response.body();
                // An error status gives a null body, so the stored competitions stay as they were.
                if (competitions != null) {
                    for (int i = 0; i < competitions.size(); i++) {
                        CompetitionEntity competitionEntity = competitions.get(i);
                        int id = competitionEntity.getId();
                        String name = competitionEntity.getName();
                        String logo = competitionEntity.getLogo();
                        sharedPreferenceHelper.saveCompetitionName(id, name, logo);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CompetitionEntity>> call, Throwable t) {
                // Logs with the throwable attached, so the stack trace is kept, unlike the country
                // failure log.
                Log.e(TAG, "onFailure:", t);
            }
        });
    }
}
