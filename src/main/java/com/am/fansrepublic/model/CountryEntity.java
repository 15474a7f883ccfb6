/*
 * Gson model for one entry of GET countries: a numeric id and a name, read through getters only.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a country of GET countries.
 */
public class CountryEntity {

    /**
     * This is a primitive int, so a missing "id" key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CountryEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
