/*
 * Holds the preview data for a video in a post: provider, video id, picture, title, description
 * and domain, all strings read by Gson from JSON. The class has no setters and derives nothing, so
 * no value is checked against the provider.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the video preview of a post. provider is "youtube", "vimeo",
 * "dailymotion" or "streamable"; image is an absolute URL.
 */
public class VideoCard {

    @SerializedName("provider")
    @Expose
    private String provider;
    /**
     * A String, so ids with letters or leading zeros keep their exact form.
     */
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("domain")
    @Expose
    private String domain;

    public String getProvider() {
        return provider;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Prints every field in quotes, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "VideoCard{" +
                "provider='" + provider + '\'' +
                ", videoId='" + videoId + '\'' +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}
