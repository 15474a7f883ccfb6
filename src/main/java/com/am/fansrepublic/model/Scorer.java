/*
 * Carries one scorers-table row read by Gson; with no setters, its values come only from the JSON
 * keys named in @SerializedName.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of the scorers table.
 */
public class Scorer {

    /**
     * Primitive ints here and in goals: a row whose JSON lacks the key reads 0, not null, so a
     * missing value cannot be told apart from a real zero.
     */
    @SerializedName("playerPosition")
    @Expose
    private int playerPosition;
    @SerializedName("playerName")
    @Expose
    private String playerName;
    @SerializedName("teamName")
    @Expose
    private String teamName;
    @SerializedName("teamLogo")
    @Expose
    private String teamLogo;
    @SerializedName("goals")
    @Expose
    private int goals;

    public int getPlayerPosition() {
        return playerPosition;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getGoals() {
        return goals;
    }

    /**
     * Builds a debug string in which a null string prints in quotes, e.g. Scorer{playerPosition=1,
     * playerName='null', ...}.
     */
    @Override
    public String toString() {
        return "Scorer{" +
                "playerPosition=" + playerPosition +
                ", playerName='" + playerName + '\'' +
                ", teamName='" + teamName + '\'' +
                ", teamLogo='" + teamLogo + '\'' +
                ", goals=" + goals +
                '}';
    }
}
