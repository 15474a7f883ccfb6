/*
 * Gson model for one item of the dashboard's recent highlights. It carries the competition's name
 * and flag, the video's title and thumbnail, and the id of the match. The fields are read-only
 * after deserialization.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one highlight in the dashboard's recent highlights.
 */
public class RecentHighlight {

    @SerializedName("comp_name")
    @Expose
    private String compName;
    @SerializedName("comp_flag")
    @Expose
    private String compFlag;
    @SerializedName("videoTitle")
    @Expose
    private String videoTitle;
    /**
     * This holds the thumbnail value from the videoThumb key, the same key MatchHighlight uses.
     */
    @SerializedName("videoThumb")
    @Expose
    private String videoThumb;
    /**
     * This is a boxed Integer, so it is null when match_id is absent, and unboxing it to int would
     * then throw.
     */
    @SerializedName("match_id")
    @Expose
    private Integer matchId;

    public String getCompName() {
        return compName;
    }

    public String getCompFlag() {
        return compFlag;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public Integer getMatchId() {
        return matchId;
    }

    @Override
    public String toString() {
        return "RecentHighlight{" +
                "compName='" + compName + '\'' +
                ", compFlag='" + compFlag + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoThumb='" + videoThumb + '\'' +
                ", matchId=" + matchId +
                '}';
    }
}
