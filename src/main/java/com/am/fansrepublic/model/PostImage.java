package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an image of a post: relative paths of the preview and the full image.
 */
public class PostImage {

    @SerializedName("preview")
    @Expose
    private String preview;
    @SerializedName("full")
    @Expose
    private String full;

    public String getPreview() {
        return preview;
    }

    public String getFull() {
        return full;
    }

    @Override
    public String toString() {
        return "PostImage{" +
                "preview='" + preview + '\'' +
                ", full='" + full + '\'' +
                '}';
    }
}
