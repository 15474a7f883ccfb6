/*
 * Holds the name, date and avatar of the person whose post was shared, as Gson reads them from
 * JSON; all three are plain strings, null when their key is missing.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the author of the post a shared post came from.
 */
public class SharedFrom {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the text the server sends; nothing here parses it into a date.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("avatar")
    @Expose
    private String avatar;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "SharedFrom{" +
                "name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
