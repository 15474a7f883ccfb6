/*
 * Gson model for one user in a followers or following list. It carries the user id, name, avatar,
 * club and national team logos, and the state of the follow button. Every field is a string
 * exactly as sent and is read-only after deserialization.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a user in a followers or following list.
 */
public class Follower {

    /**
     * The id is kept as a string, so it must be compared with equals rather than ==.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    /**
     * teamLogo and natTeamLogo are separate keys, and either can be null on its own when the user
     * has no such team.
     */
    @SerializedName("teamLogo")
    @Expose
    private String teamLogo;
    @SerializedName("natTeamLogo")
    @Expose
    private String natTeamLogo;
    /**
     * The button state is stored as the raw string from the JSON key follow_button, with no
     * mapping to a boolean.
     */
    @SerializedName("follow_button")
    @Expose
    private String followButton;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getNatTeamLogo() {
        return natTeamLogo;
    }

    public String getFollowButton() {
        return followButton;
    }

    @Override
    public String toString() {
        return "Follower{" +
                "userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", teamLogo='" + teamLogo + '\'' +
                ", natTeamLogo='" + natTeamLogo + '\'' +
                ", followButton='" + followButton + '\'' +
                '}';
    }
}
