/*
 * Holds one region's competition lists as Gson reads them. The JSON keys "all_competitions" and
 * "popular" fill the two Country lists, and the popular list is reached through getPopular and
 * setPopular even though its field is popularCountriesList. Either list stays null when its key is
 * absent.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Africa {
    @SerializedName("all_competitions")
    private List<Country> allCompetitions;
    @SerializedName("popular")
    private List<Country> popularCountriesList;

    public List<Country> getAllCompetitions() {
        return allCompetitions;
    }

    public void setAllCompetitions(List<Country> allCompetitions) {
        this.allCompetitions = allCompetitions;
    }

    public List<Country> getPopular() {
        return popularCountriesList;
    }

    public void setPopular(List<Country> popular) {
        this.popularCountriesList = popular;
    }

    @Override
    public String toString() {
        return "Africa{" +
                "allCompetitions=" + allCompetitions +
                ", popularCountriesList=" + popularCountriesList +
                '}';
    }
}
