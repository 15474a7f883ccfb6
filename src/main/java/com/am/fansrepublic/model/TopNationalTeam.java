/*
 * Holds one ranked national team with its rank, name and flag, all read by Gson as strings.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a ranked national team.
 */
public class TopNationalTeam {

    /**
     * Every field is a String and null when its key is absent, including rank, which is not parsed
     * as a number.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("flag")
    @Expose
    private String flag;

    public String getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "TopNationalTeam{" +
                "rank='" + rank + '\'' +
                ", teamName='" + teamName + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
