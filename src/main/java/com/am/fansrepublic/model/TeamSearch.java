/*
 * Holds one team found by a search, either filled by Gson from JSON or built directly with all
 * four values through the second constructor.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a team search result.
 */
public class TeamSearch {

    @SerializedName("teamId")
    @Expose
    private String teamId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor gives Gson a plain way to create the object before it sets the fields.
     */
    public TeamSearch() {
    }

    /**
     * Stores the arguments as given, nulls included.
     */
    public TeamSearch(String teamId, String name, String country, String logo) {
        this.teamId = teamId;
        this.name = name;
        this.country = country;
        this.logo = logo;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String toString() {
        return "TeamSearch{" +
                "teamId='" + teamId + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
