/*
 * Holds one ranked league, with its rank, name, logo and competition id as Gson reads them from
 * JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a ranked league. rank is text, so setText shows it as is.
 */
public class TopLeague {

    /**
     * Kept as a string, so ordering by it compares text: "10" sorts before "9".
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("comp_name")
    @Expose
    private String compName;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Primitive int, so a missing comp_id reads as 0 rather than null.
     */
    @SerializedName("comp_id")
    @Expose
    private int compId;

    public String getRank() {
        return rank;
    }

    public String getCompName() {
        return compName;
    }

    public String getLogo() {
        return logo;
    }

    public int getCompId() {
        return compId;
    }

    @Override
    public String toString() {
        return "TopLeague{" +
                "rank='" + rank + '\'' +
                ", compName='" + compName + '\'' +
                ", logo='" + logo + '\'' +
                ", compId=" + compId +
                '}';
    }
}
