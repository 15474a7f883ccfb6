/*
 * Models one match, filled either by Gson from the keys named in @SerializedName or by the
 * 17-argument constructor, which sets the same key-backed fields. Three fields have no key and are
 * set only from code: dateLablel, progress and orignalTeam. Defaults differ by field: cheered_side
 * starts at 0, default_match at false and progress at the empty string, while every other object
 * field starts null.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

public class CompetitionMatch  {


    @SerializedName("id")
    private Integer id;
    @SerializedName("matchDate")
    private String matchDate;
    @SerializedName("matchDateLabel")
    private String matchDateLabel;
    /**
     * Separate from matchDateLabel: this one has no JSON key and is read and written only through
     * getDateLabel and setDateLabel, so the two labels can hold different values.
     */
    private String dateLablel;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("liveStatus")
    private String liveStatus;
    @SerializedName("team1")
    private String team1;
    @SerializedName("team2")
    private String team2;
    @SerializedName("logo1")
    private String logo1;
    @SerializedName("logo2")
    private String logo2;
    @SerializedName("score")
    private String score;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives; a number 4, for example, is read
     * as the Double 4.0, and an object is read as a map.
     */
    @SerializedName("penalties")
    private Object penalties;
    @SerializedName("cheers1")
    private Integer cheers1;
    @SerializedName("cheers2")
    private Integer cheers2;
    /**
     * Starts at 0 with the no-argument constructor, and Gson keeps that value when the key is
     * absent; the full constructor overwrites it with its argument, which may be null.
     */
    @SerializedName("cheered_side")
    private Integer cheered_side = 0;
    @SerializedName("commentsCounter")
    private Integer commentsCounter;
    @SerializedName("hasVideo")
    private Boolean hasVideo;
    /**
     * No JSON key; it starts empty and only setProgress changes it.
     */
    private String progress = "";
    @SerializedName("default_match")
    private Boolean default_match = false;
    /**
     * Primitive int with no JSON key, so it is 0 until setOriginalTeam is called; the accessors
     * spell the name differently from the field.
     */
    private int orignalTeam = 0;

     /**
      * Sets every key-backed field from its argument, in order. dateLablel, progress and
      * orignalTeam keep their initial values: null, empty and 0.
      */
     public CompetitionMatch(Integer id, String matchDate, String matchDateLabel, String matchTime, String liveStatus, String team1, String team2, String logo1, String logo2, String score, Object penalties, Integer cheers1, Integer cheers2, Integer cheered_side, Integer commentsCounter, Boolean hasVideo, Boolean default_match) {
         this.id = id;
         this.matchDate = matchDate;
         this.matchDateLabel = matchDateLabel;
         this.matchTime = matchTime;
         this.liveStatus = liveStatus;
         this.team1 = team1;
         this.team2 = team2;
         this.logo1 = logo1;
         this.logo2 = logo2;
         this.score = score;
         this.penalties = penalties;
         this.cheers1 = cheers1;
         this.cheers2 = cheers2;
         this.cheered_side = cheered_side;
         this.commentsCounter = commentsCounter;
         this.hasVideo = hasVideo;
         this.default_match = default_match;
     }

     /**
      * Gson builds instances through this constructor, which is what lets the field initializers
      * serve as defaults for keys the JSON leaves out.
      */
     public CompetitionMatch() {
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getDateLabel() {
         return dateLablel;
     }

     public void setDateLabel(String dateLabel) {
         this.dateLablel = dateLabel;
     }
     public int getOriginalTeam() {
         return orignalTeam;
     }

     public void setOriginalTeam(int originalTeam) {
         this.orignalTeam = originalTeam;
     }

     public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchDateLabel() {
        return matchDateLabel;
    }

    public void setMatchDateLabel(String matchDateLabel) {
        this.matchDateLabel = matchDateLabel;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getLogo1() {
        return logo1;
    }

    public void setLogo1(String logo1) {
        this.logo1 = logo1;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Object getPenalties() {
        return penalties;
    }

    public void setPenalties(Object penalties) {
        this.penalties = penalties;
    }

    public Integer getCheers1() {
        return cheers1;
    }

    public void setCheers1(Integer cheers1) {
        this.cheers1 = cheers1;
    }

    public Integer getCheers2() {
        return cheers2;
    }

    public void setCheers2(Integer cheers2) {
        this.cheers2 = cheers2;
    }

    public Integer getCommentsCounter() {
        return commentsCounter;
    }

    public void setCommentsCounter(Integer commentsCounter) {
        this.commentsCounter = commentsCounter;
    }

    public Boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(Boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public Integer getCheeredSide() {
        return cheered_side;
    }

    public void setCheeredSide(Integer cheered_side) {
        this.cheered_side = cheered_side;
    }

    public Boolean getDefault_match() {
        return default_match;
    }

    public void setDefault_match(Boolean default_match) {
        this.default_match = default_match;
    }

    public String getProgress() {
        return progress;
    }

    /**
     * Prints only the id, both teams, both cheer counts and cheered_side. It starts with a
     * newline, so a printed list of matches, as in CompetitionMatchList.toString, shows one match
     * per line.
     */
    @Override
    public String toString() {
        return "\n id=" + id + ", team1='" + team1 + '\'' + ", team2='" + team2 + '\'' + ", cheers1=" + cheers1 + ", cheers2=" + cheers2 + ", cheered_side=" + cheered_side + '}';
    }
}
