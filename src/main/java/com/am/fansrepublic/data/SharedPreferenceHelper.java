/*
 * Keeps the app's stored user, lookup and favourite data in one private preferences file, reading
 * each value on demand and writing with apply. Single values use fixed keys, while names and logos
 * add the numeric id to a key prefix. Favourites live in two places kept apart: a string set of
 * ids that the stars query and a JSON list of Child objects that the favourites screen reads;
 * removeCompatIdToFav and cleanCompetitionToFav update both, while each add method touches only
 * one.
 */
package com.am.fansrepublic.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.am.fansrepublic.adapter.recycler.expandable_recyclerview.Child;
import com.am.fansrepublic.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's stored state: the signed-in user's token, login type and details, the names and logos
 * of countries and competitions by id, and the favourite competitions.
 * App creates the one instance with the application context; later calls get that instance
 * whatever context they pass, since many of them run before their own context exists.
 */
public class SharedPreferenceHelper {

    private static final String PREFS_NAME = "fans_republic";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_TYPE = "login_type";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_COUNTRY_NAME = "country_name_";
    private static final String KEY_COMPETITION_NAME = "competition_name_";
    private static final String KEY_COMPETITION_LOGO = "competition_logo_";
    private static final String KEY_FAV_IDS = "fav_competition_ids";
    private static final String KEY_FAV_COMPETITIONS = "fav_competitions";

    private static SharedPreferenceHelper instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads asking at once cannot each build a helper.
     */
    public static synchronized SharedPreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceHelper(context.getApplicationContext());
        }
        return instance;
    }

    private void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after a save already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void saveUserToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getUserToken() {
        // Returns an empty string, not null, when nothing was saved.
        return preferences.getString(KEY_TOKEN, "");
    }

    public void saveType(String type) {
        putString(KEY_TYPE, type);
    }

    public String getType() {
        return preferences.getString(KEY_TYPE, "");
    }

    public void saveUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    public void saveUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public void saveUserInfo(UserInfo userInfo) {
        putString(KEY_USER_INFO, gson.toJson(userInfo));
    }

    public void saveCountryName(int id, String name) {
        // The id is added to the prefix, so id 12 is stored under "country_name_12".
        putString(KEY_COUNTRY_NAME + id, name);
    }

    public String getCountryName(int id) {
        return preferences.getString(KEY_COUNTRY_NAME + id, "");
    }

    public void saveCompetitionName(int id, String name, String logo) {
        // Name and logo go into one edit so they are committed together.
        preferences.edit()
                .putString(KEY_COMPETITION_NAME + id, name)
                .putString(KEY_COMPETITION_LOGO + id, logo)
                .apply();
    }

    public String getCompetitionName(int id) {
        return preferences.getString(KEY_COMPETITION_NAME + id, "");
    }

    public String getCompetitionLogo(int id) {
        return preferences.getString(KEY_COMPETITION_LOGO + id, "");
    }

    private Set<String> getFavIds() {
        // The set returned by getStringSet must not be changed, so a copy is returned for callers
        // to add to or remove from.
        return new HashSet<>(preferences.getStringSet(KEY_FAV_IDS, new HashSet<String>()));
    }

    public boolean isCompatIdFav(String id) {
        return getFavIds().contains(id);
    }

    /**
     * Only the id set changes; addCompetitionToFav must also be called for the competition to
     * appear in the favourites list.
     */
    public void addCompatIdToFav(String id) {
        Set<String> ids = getFavIds();
        ids.add(id);
        preferences.edit().putStringSet(KEY_FAV_IDS, ids).apply();
    }

    /** Also drops the competition from the favourites list. */
    public void removeCompatIdToFav(String id) {
        Set<String> ids = getFavIds();
        ids.remove(id);
        List<Child> competitions = getFavCompetitions();
        // Walks backwards so removing an index does not skip the next element; every entry whose
        // id turns into the same text is dropped, for example "39" removes each Child with id 39.
        for (int i = competitions.size() - 1; i >= 0; i--) {
            if (id.equals(competitions.get(i).getId() + "")) {
                competitions.remove(i);
            }
        }
        preferences.edit()
                .putStringSet(KEY_FAV_IDS, ids)
                .putString(KEY_FAV_COMPETITIONS, gson.toJson(competitions))
                .apply();
    }

    public List<Child> getFavCompetitions() {
        List<Child> competitions = gson.fromJson(preferences.getString(KEY_FAV_COMPETITIONS, "[]"),
                new TypeToken<List<Child>>() {
                }.getType());
        // fromJson returns null for an empty string, so callers always get a list they can add to.
        return competitions == null ? new ArrayList<Child>() : competitions;
    }

    public void addCompetitionToFav(Child competition) {
        List<Child> competitions = getFavCompetitions();
        // No duplicate check: adding the same competition twice stores it twice, and
        // removeCompatIdToFav later drops both.
        competitions.add(competition);
        putString(KEY_FAV_COMPETITIONS, gson.toJson(competitions));
    }

    /** Forgets every favourite: the list and the ids the stars read. */
    public void cleanCompetitionToFav() {
        preferences.edit()
                .putString(KEY_FAV_COMPETITIONS, "[]")
                .remove(KEY_FAV_IDS)
                .apply();
    }
}
