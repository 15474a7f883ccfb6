/*
 * Holds one country choice for sign-up, with the id and name Gson reads from JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a country offered on sign-up.
 */
public class SignupCountry {

    /**
     * Boxed Integer, so compare ids with equals; == on two Integer objects holding 1000 can be
     * false.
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
        return "SignupCountry{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
