/*
 * Wraps a list of matches as Gson reads it: "matches_list" fills matchList, and "default_match"
 * fills an Integer. toString labels that Integer as id, and because each match's own toString
 * starts with a newline, the matches print one per line.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetitionMatchList {
    public CompetitionMatchList() {

    }

    /**
     * An Integer at this level, while each CompetitionMatch carries its own Boolean default_match.
     */
    @SerializedName("default_match")
    private Integer default_match;
    @SerializedName("matches_list")
    private List<CompetitionMatch> matchList;

    public Integer getDefault_match() {
        return default_match;
    }

    public void setDefault_match(Integer default_match) {
        this.default_match = default_match;
    }

    public List<CompetitionMatch> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<CompetitionMatch> competitionMatchList) {
        this.matchList = competitionMatchList;
    }

    @Override
    public String toString() {
        return "CompetitionMatchList{" +
                "id=" + default_match +
                ", matchList=" + matchList +
                '}';
    }
}
