/*
 * Holds the name and avatar of one new follower, both strings read by Gson from JSON.
 */
package com.am.fansrepublic.model.notifcations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a new follower in a follow notification.
 */
public class Follower {

    /**
     * Null when the key is missing; with no setters, the values stay as sent.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "Follower{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
