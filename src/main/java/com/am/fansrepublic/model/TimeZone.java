package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a time zone: name is the value sent, description the label shown.
 */
public class TimeZone {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "TimeZone{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
