package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a match highlight video: a relative thumbnail path and the video URL.
 */
public class MatchHighlight {

    @SerializedName("videoThumb")
    @Expose
    private String videoThumb;
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        return "MatchHighlight{" +
                "videoThumb='" + videoThumb + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
