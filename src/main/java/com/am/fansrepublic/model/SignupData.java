/*
 * Bundles the three choice lists for sign-up, each filled by Gson from the JSON array under the
 * matching key.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the lists offered on sign-up.
 */
public class SignupData {

    /**
     * Each list is null, not empty, when its key is missing, and the getters return the lists
     * themselves, so callers that change them change this object.
     */
    @SerializedName("countries")
    @Expose
    private List<SignupCountry> countries;
    @SerializedName("natTeams")
    @Expose
    private List<NatTeam> natTeams;
    @SerializedName("clubs")
    @Expose
    private List<Club> clubs;

    public List<SignupCountry> getCountries() {
        return countries;
    }

    public List<NatTeam> getNatTeams() {
        return natTeams;
    }

    public List<Club> getClubs() {
        return clubs;
    }

    @Override
    public String toString() {
        return "SignupData{" +
                "countries=" + countries +
                ", natTeams=" + natTeams +
                ", clubs=" + clubs +
                '}';
    }
}
