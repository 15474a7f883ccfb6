/*
 * Carries one match summary as Gson reads it from JSON: a match id, a live status text, two team
 * names and a score kept as a string. Each value has a getter and setter, and toString prints them
 * all.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardMatch {

    /**
     * This is a boxed Integer, so a missing or null match_id leaves null here, and unboxing it to
     * int in a caller would throw a NullPointerException.
     */
    @SerializedName("match_id")
    @Expose
    private Integer matchId;
    @SerializedName("liveStatus")
    @Expose
    private String liveStatus;
    @SerializedName("team1")
    @Expose
    private String team1;
    @SerializedName("team2")
    @Expose
    private String team2;
    /**
     * The score is kept as the text it arrives as and is never parsed into numbers, so its format
     * is whatever the JSON holds.
     */
    @SerializedName("score")
    @Expose
    private String score;

    /**
     * 
     * @return
     *     The matchId
     */
    public Integer getMatchId() {
        return matchId;
    }

    /**
     * 
     * @param matchId
     *     The match_id
     */
    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    /**
     * 
     * @return
     *     The liveStatus
     */
    public String getLiveStatus() {
        return liveStatus;
    }

    /**
     * 
     * @param liveStatus
     *     The liveStatus
     */
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * 
     * @return
     *     The team1
     */
    public String getTeam1() {
        return team1;
    }

    /**
     * 
     * @param team1
     *     The team1
     */
    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    /**
     * 
     * @return
     *     The team2
     */
    public String getTeam2() {
        return team2;
    }

    /**
     * 
     * @param team2
     *     The team2
     */
    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    /**
     * 
     * @return
     *     The score
     */
    public String getScore() {
        return score;
    }

    /**
     * 
     * @param score
     *     The score
     */
    public void setScore(String score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // The team and score values are wrapped in single quotes but liveStatus is printed bare,
        // so a null status shows as null and an empty one shows as nothing after the equals sign.
        return "DashboardMatch{" +
                "matchId=" + matchId +
                ", liveStatus=" + liveStatus +
                ", team1='" + team1 + '\'' +
                ", team2='" + team2 + '\'' +
                ", score='" + score + '\'' +
                '}';
    }
}
