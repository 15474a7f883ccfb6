/*
 * Plain client-side row model for the dashboard match lists. The title flag decides which fields
 * matter: header rows use id, flag and name, and match rows use id, the two teams, liveStatus and
 * score. Every field has a setter, because the rows are built one by one in code, not by Gson.
 */
package com.am.fansrepublic.model;

/**
 * One row of the dashboard match lists: either a competition header (title true, with id,
 * flag and name of the competition) or a match (id of the match, teams, status and score).
 */
public class MatchItem {

    /**
     * On a header row this holds the competition id, and on a match row the match id, so readers
     * must check isTitle before using it.
     */
    private Integer id;
    private String flag;
    private String name;
    private String teamOne;
    private String teamTwo;
    /**
     * Stored as a display string, with no parsing or validation here.
     */
    private String liveStatus;
    private String score;
    /**
     * This is a primitive boolean that defaults to false, so a new MatchItem counts as a match row
     * until setTitle(true) is called.
     */
    private boolean title;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeamOne() {
        return teamOne;
    }

    public void setTeamOne(String teamOne) {
        this.teamOne = teamOne;
    }

    public String getTeamTwo() {
        return teamTwo;
    }

    public void setTeamTwo(String teamTwo) {
        this.teamTwo = teamTwo;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isTitle() {
        return title;
    }

    /**
     * Setting this does not clear the fields of the other row kind; the values set earlier stay in
     * place.
     */
    public void setTitle(boolean title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "MatchItem{" +
                "id=" + id +
                ", flag='" + flag + '\'' +
                ", name='" + name + '\'' +
                ", teamOne='" + teamOne + '\'' +
                ", teamTwo='" + teamTwo + '\'' +
                ", liveStatus='" + liveStatus + '\'' +
                ", score='" + score + '\'' +
                ", title=" + title +
                '}';
    }
}
