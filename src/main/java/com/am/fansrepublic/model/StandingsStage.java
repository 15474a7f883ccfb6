/*
 * Holds the id and name of one standings stage, read by Gson from JSON; it has the same fields as
 * Stage but is its own type.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a standings stage of a competition season.
 */
public class StandingsStage {

    /**
     * Null when the key is absent; compare with equals, not ==.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "StandingsStage{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
