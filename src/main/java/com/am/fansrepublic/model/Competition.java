package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one competition (GET competitions/{id}). The seasons are the values sent as
 * the season query parameter and shown as labels; logo is a path holding a {SIZE} token.
 */
public class Competition {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("currentSeason")
    @Expose
    private String currentSeason;
    @SerializedName("seasons")
    @Expose
    private List<String> seasons;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCurrentSeason() {
        return currentSeason;
    }

    public List<String> getSeasons() {
        return seasons;
    }

    @Override
    public String toString() {
        return "Competition{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", countryId='" + countryId + '\'' +
                ", currentSeason='" + currentSeason + '\'' +
                ", seasons=" + seasons +
                '}';
    }
}
