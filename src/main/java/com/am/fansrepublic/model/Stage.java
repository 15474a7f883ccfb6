/*
 * Holds the id and name of one match stage, as Gson reads them from JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a match stage of a competition season.
 */
public class Stage {

    /**
     * Null when absent; match ids with equals, since == on boxed values such as 200 compares
     * references.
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
        return "Stage{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
