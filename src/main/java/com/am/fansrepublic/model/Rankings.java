/*
 * Gson model for the dashboard rankings. It holds four separate lists: top leagues, teams,
 * national teams and players. Each list is filled from its own snake_case JSON key and is read
 * through a getter.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the dashboard rankings: top leagues, teams, national teams and players.
 */
public class Rankings {

    /**
     * Any of the four lists is null, not empty, when its key is missing, so each needs its own
     * null check.
     */
    @SerializedName("top_leagues")
    @Expose
    private List<TopLeague> topLeagues;
    @SerializedName("top_teams")
    @Expose
    private List<TopTeam> topTeams;
    @SerializedName("top_national_teams")
    @Expose
    private List<TopNationalTeam> topNationalTeams;
    /**
     * TopPlayer entries are independent of the team lists; nothing here links a player to a team.
     */
    @SerializedName("top_players")
    @Expose
    private List<TopPlayer> topPlayers;

    public List<TopLeague> getTopLeagues() {
        return topLeagues;
    }

    public List<TopTeam> getTopTeams() {
        return topTeams;
    }

    public List<TopNationalTeam> getTopNationalTeams() {
        return topNationalTeams;
    }

    public List<TopPlayer> getTopPlayers() {
        return topPlayers;
    }

    @Override
    public String toString() {
        return "Rankings{" +
                "topLeagues=" + topLeagues +
                ", topTeams=" + topTeams +
                ", topNationalTeams=" + topNationalTeams +
                ", topPlayers=" + topPlayers +
                '}';
    }
}
