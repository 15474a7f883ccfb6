/*
 * Holds the signed-in user's own summary as Gson reads it: avatar, names, id, follower counts and
 * favourite competition ids. The class has no setters, so each value stays as the JSON gave it.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the signed-in user (GET user). favComps holds the ids of the favourite
 * competitions.
 */
public class UserInfo {

    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * Boxed counts: an absent followers or following key leaves null, and adding it to an int
     * unboxes it and throws a NullPointerException.
     */
    @SerializedName("followers")
    @Expose
    private Integer followers;
    @SerializedName("following")
    @Expose
    private Integer following;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Holds boxed Integers, so favComps.contains(5) boxes 5 and matches by equals; the list is
     * null if fav_comps is missing.
     */
    @SerializedName("fav_comps")
    @Expose
    private List<Integer> favComps;

    public String getAvatar() {
        return avatar;
    }

    public Integer getFollowers() {
        return followers;
    }

    public Integer getFollowing() {
        return following;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getId() {
        return id;
    }

    public List<Integer> getFavComps() {
        return favComps;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "avatar='" + avatar + '\'' +
                ", followers=" + followers +
                ", following=" + following +
                ", username='" + username + '\'' +
                ", displayName='" + displayName + '\'' +
                ", id=" + id +
                ", favComps=" + favComps +
                '}';
    }
}
