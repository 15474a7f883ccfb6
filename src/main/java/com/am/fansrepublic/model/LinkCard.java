/*
 * Gson model for the link preview of a post. It stores the target url, the title, the description,
 * the domain and the preview image. The fields are filled only from JSON and exposed through
 * getters.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the link preview of a post. image is an absolute URL.
 */
public class LinkCard {

    /**
     * This is the link the card stands for, stored separately from image, so the card can be
     * opened without its picture.
     */
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The domain comes from the server as its own field; nothing here derives it from url.
     */
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("image")
    @Expose
    private String image;

    public String getUrl() {
        return url;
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

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "LinkCard{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", domain='" + domain + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
