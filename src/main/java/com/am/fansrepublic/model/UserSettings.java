/*
 * Groups the signed-in user's settings into the profile picture and four sections, account,
 * profile, football and notifications, each read by Gson from the JSON object under its key.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the settings of the signed-in user (GET user/{id}/settings).
 */
public class UserSettings {

    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * Each section is null when its key is missing, so check it before reading inside; the getters
     * return the objects Gson built, not copies.
     */
    @SerializedName("account")
    @Expose
    private Account account;
    @SerializedName("profile")
    @Expose
    private Profile profile;
    @SerializedName("football")
    @Expose
    private Football football;
    @SerializedName("notifications")
    @Expose
    private Notifications notifications;

    public String getProfilePicture() {
        return profilePicture;
    }

    public Account getAccount() {
        return account;
    }

    public Profile getProfile() {
        return profile;
    }

    public Football getFootball() {
        return football;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    /**
     * Sections print through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "UserSettings{" +
                "profilePicture='" + profilePicture + '\'' +
                ", account=" + account +
                ", profile=" + profile +
                ", football=" + football +
                ", notifications=" + notifications +
                '}';
    }
}
