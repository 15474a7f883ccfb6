/*
 * Holds one ranked club with rank, name, logo and team id, as Gson reads them from JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a ranked club team.
 */
public class TopTeam {

    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Boxed Integer, unlike the primitive compId of TopLeague: an absent teamId is null here, and
     * unboxing it into an int would throw a NullPointerException.
     */
    @SerializedName("teamId")
    @Expose
    private Integer teamId;

    public String getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getTeamId() {
        return teamId;
    }

    @Override
    public String toString() {
        return "TopTeam{" +
                "rank='" + rank + '\'' +
                ", teamName='" + teamName + '\'' +
                ", logo='" + logo + '\'' +
                ", teamId=" + teamId +
                '}';
    }
}
