package com.am.fansrepublic.model.notifcations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user a notification is about; others names the further users, if any.
 */
public class User {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("others")
    @Expose
    private String others;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOthers() {
        return others;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", others='" + others + '\'' +
                '}';
    }
}
