/*
 * Groups two lists of Country read from JSON: the full list under all_competitions and a second
 * list under popular. Each list has a getter and setter and appears in toString.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Europe {

    @SerializedName("all_competitions")
    private List<Country> allCompetitions;

    @SerializedName("popular")
    private List<Country> popularCountriesList;

    /**
     * 
     * @return
     *     The allCompetitions
     */
    public List<Country> getAllCompetitions() {
        return allCompetitions;
    }

    /**
     * 
     * @param allCompetitions
     *     The all_competitions
     */
    public void setAllCompetitions(List<Country> allCompetitions) {
        this.allCompetitions = allCompetitions;
    }

    /**
     * 
     * @return
     *     The popularCountriesList
     */
    public List<Country> getPopular() {
        // Returns popularCountriesList. Gson binds that field through its popular key by
        // reflection, not through this accessor's name.
        return popularCountriesList;
    }

    /**
     * 
     * @param popularCountriesList
     *     The popular
     */
    public void setPopular(List<Country> popularCountriesList) {
        this.popularCountriesList = popularCountriesList;
    }

    @Override
    public String toString() {
        return "Europe{" +
                "allCompetitions=" + allCompetitions +
                ", popularCountriesList=" + popularCountriesList +
                '}';
    }
}
