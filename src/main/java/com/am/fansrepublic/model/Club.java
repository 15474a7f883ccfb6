/*
 * Gson model for a club. Gson fills it through the no-argument constructor and field reflection,
 * while code can build one directly with the four-argument constructor. It is read through getters
 * only, so a club cannot be changed after it is built.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a club offered on sign-up or found by team search.
 */
public class Club {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * The JSON key is "countyName", and getCountryName and the constructor's countryName parameter
     * both read or write this field, so renaming the key would leave the country empty.
     */
    @SerializedName("countyName")
    @Expose
    private String countyName;

    public Club() {
    }

    /**
     * Arguments are taken in order id, name, logo, country. No check is made, so nulls are stored
     * as given.
     */
    public Club(String id, String name, String logo, String countryName) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.countyName = countryName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountryName() {
        return countyName;
    }

    @Override
    public String toString() {
        return "Club{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", countyName='" + countyName + '\'' +
                '}';
    }
}
