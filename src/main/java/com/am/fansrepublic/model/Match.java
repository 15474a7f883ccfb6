/*
 * Holds one match as Gson reads it from JSON. It has a competition name, date label and live
 * status, and for each of two teams an id, a name and a logo. It also has score text with
 * penalties and aggregate strings, two cheer counts with a cheered_side value, a comment count and
 * a list of Event. Every field is a boxed type or a reference, so any key the JSON omits leaves
 * null. Getters and setters pass values straight through with no checks, and toString prints only
 * a subset.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match {

    /**
     * comp_name and cheered_side are the only snake_case keys here, and the rest use camelCase, so
     * each annotation must match its JSON key exactly as written.
     */
    @SerializedName("comp_name")
    @Expose
    private String compName;
    @SerializedName("dateLabel")
    @Expose
    private String dateLabel;
    @SerializedName("liveStatus")
    @Expose
    private String liveStatus;
    /**
     * The trailing 1 or 2 ties each id, name, logo and cheer count to one side, so code that reads
     * them must use the same digit across all the fields.
     */
    @SerializedName("teamID1")
    @Expose
    private Integer teamID1;
    @SerializedName("teamID2")
    @Expose
    private Integer teamID2;
    @SerializedName("team1")
    @Expose
    private String team1;
    @SerializedName("team2")
    @Expose
    private String team2;
    @SerializedName("logo1")
    @Expose
    private String logo1;
    @SerializedName("logo2")
    @Expose
    private String logo2;
    /**
     * score, penalties and aggregate are strings kept as they arrive, so no arithmetic is done on
     * them here, and any of them is null when its key is missing.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("penalties")
    @Expose
    private String penalties;
    @SerializedName("aggregate")
    @Expose
    private String aggregate;
    /**
     * cheers1 and cheers2 are boxed counts that are null when absent, so adding or comparing them
     * in a caller needs a null check first.
     */
    @SerializedName("cheers1")
    @Expose
    private Integer cheers1;
    @SerializedName("cheers2")
    @Expose
    private Integer cheers2;
    /**
     * cheeredSide is an Integer with no range check here, so the values it can take are set
     * entirely by the JSON and the code that reads it.
     */
    @SerializedName("cheered_side")
    @Expose
    private Integer cheeredSide;
    /**
     * commentsCounter is a number of its own, and this class holds no comments list to check it
     * against.
     */
    @SerializedName("commentsCounter")
    @Expose
    private Integer commentsCounter;
    /**
     * The explicit null equals the default, so an absent events key leaves null rather than an
     * empty list, and code should iterate only after a null check.
     */
    @SerializedName("events")
    @Expose
    private List<Event> events = null;

    /**
     * 
     * @return
     *     The compName
     */
    public String getCompName() {
        return compName;
    }

    /**
     * 
     * @param compName
     *     The comp_name
     */
    public void setCompName(String compName) {
        this.compName = compName;
    }

    /**
     * 
     * @return
     *     The dateLabel
     */
    public String getDateLabel() {
        return dateLabel;
    }

    /**
     * 
     * @param dateLabel
     *     The dateLabel
     */
    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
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
     *     The teamID1
     */
    public Integer getTeamID1() {
        return teamID1;
    }

    /**
     * 
     * @param teamID1
     *     The teamID1
     */
    public void setTeamID1(Integer teamID1) {
        this.teamID1 = teamID1;
    }

    /**
     * 
     * @return
     *     The teamID2
     */
    public Integer getTeamID2() {
        return teamID2;
    }

    /**
     * 
     * @param teamID2
     *     The teamID2
     */
    public void setTeamID2(Integer teamID2) {
        this.teamID2 = teamID2;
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
     *     The logo1
     */
    public String getLogo1() {
        return logo1;
    }

    /**
     * 
     * @param logo1
     *     The logo1
     */
    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    /**
     * 
     * @return
     *     The logo2
     */
    public String getLogo2() {
        return logo2;
    }

    /**
     * 
     * @param logo2
     *     The logo2
     */
    public void setLogo2(String logo2) {
        this.logo2 = logo2;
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

    /**
     * 
     * @return
     *     The penalties
     */
    public String getPenalties() {
        return penalties;
    }

    /**
     * 
     * @param penalties
     *     The penalties
     */
    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    /**
     * 
     * @return
     *     The aggregate
     */
    public String getAggregate() {
        return aggregate;
    }

    /**
     * 
     * @param aggregate
     *     The aggregate
     */
    public void setAggregate(String aggregate) {
        this.aggregate = aggregate;
    }

    /**
     * 
     * @return
     *     The cheers1
     */
    public Integer getCheers1() {
        return cheers1;
    }

    /**
     * 
     * @param cheers1
     *     The cheers1
     */
    public void setCheers1(Integer cheers1) {
        this.cheers1 = cheers1;
    }

    /**
     * 
     * @return
     *     The cheers2
     */
    public Integer getCheers2() {
        return cheers2;
    }

    /**
     * 
     * @param cheers2
     *     The cheers2
     */
    public void setCheers2(Integer cheers2) {
        this.cheers2 = cheers2;
    }

    /**
     * 
     * @return
     *     The cheeredSide
     */
    public Integer getCheeredSide() {
        return cheeredSide;
    }

    /**
     * 
     * @param cheeredSide
     *     The cheered_side
     */
    public void setCheeredSide(Integer cheeredSide) {
        this.cheeredSide = cheeredSide;
    }

    /**
     * 
     * @return
     *     The commentsCounter
     */
    public Integer getCommentsCounter() {
        return commentsCounter;
    }

    /**
     * 
     * @param commentsCounter
     *     The commentsCounter
     */
    public void setCommentsCounter(Integer commentsCounter) {
        this.commentsCounter = commentsCounter;
    }

    /**
     * 
     * @return
     *     The events
     */
    public List<Event> getEvents() {
        // Returns the held list itself, so any change a caller makes to it shows up in this Match.
        return events;
    }

    /**
     * 
     * @param events
     *     The events
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    @Override
    public String toString() {
        // Prints only the competition, teams, score and cheer fields. Ids, logos, date, live
        // status, penalties, aggregate, comment count and events are left out, so log output never
        // shows them.
        return "Match{" +
                "compName='" + compName + '\'' +
                ", team1='" + team1 + '\'' +
                ", team2='" + team2 + '\'' +
                ", score='" + score + '\'' +
                ", cheers1=" + cheers1 +
                ", cheers2=" + cheers2 +
                ", cheeredSide=" + cheeredSide +
                '}';
    }
}
