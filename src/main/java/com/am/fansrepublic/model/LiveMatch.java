/*
 * Gson model for one competition block in the dashboard's live matches. It holds the competition's
 * id, flag and name, followed by the matches played in it. It is read-only after deserialization.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one competition in the dashboard's live matches, with its matches.
 */
public class LiveMatch {

    /**
     * This is a boxed Integer, so it is null rather than 0 when comp_id is missing, and unboxing
     * it then throws.
     */
    @SerializedName("comp_id")
    @Expose
    private Integer compId;
    @SerializedName("comp_flag")
    @Expose
    private String compFlag;
    @SerializedName("comp_name")
    @Expose
    private String compName;
    /**
     * Each match in the list belongs to this competition; the list is null if the key is absent.
     */
    @SerializedName("matches")
    @Expose
    private List<DashboardMatch> matches;

    public Integer getCompId() {
        return compId;
    }

    public String getCompFlag() {
        return compFlag;
    }

    public String getCompName() {
        return compName;
    }

    public List<DashboardMatch> getMatches() {
        return matches;
    }

    @Override
    public String toString() {
        return "LiveMatch{" +
                "compId=" + compId +
                ", compFlag='" + compFlag + '\'' +
                ", compName='" + compName + '\'' +
                ", matches=" + matches +
                '}';
    }
}
