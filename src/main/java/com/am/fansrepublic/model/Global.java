/*
 * Holds three lists of integers read from JSON under popular, international and club_competitions.
 * Each list has a getter and setter and a place in toString.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Global {

    /**
     * The fields are declared as ArrayList, so Gson builds an ArrayList for each one. The getters
     * return that same object, so a caller that changes it changes the list this model holds.
     */
    @SerializedName("popular")
    private ArrayList<Integer> popular;

    @SerializedName("international")
    private ArrayList<Integer> international;

    /**
     * A missing club_competitions key leaves the field null, not an empty list.
     */
    @SerializedName("club_competitions")
    private ArrayList<Integer> clubCompetitions;

    /**
     * 
     * @return
     *     The popular
     */
    public ArrayList<Integer> getPopular() {
        return popular;
    }

    /**
     * 
     * @param popular
     *     The popular
     */
    public void setPopular(ArrayList<Integer> popular) {
        this.popular = popular;
    }

    /**
     * 
     * @return
     *     The international
     */
    public ArrayList<Integer> getInternational() {
        return international;
    }

    /**
     * 
     * @param international
     *     The international
     */
    public void setInternational(ArrayList<Integer> international) {
        this.international = international;
    }

    /**
     * 
     * @return
     *     The clubCompetitions
     */
    public ArrayList<Integer> getClubCompetitions() {
        return clubCompetitions;
    }

    /**
     * 
     * @param clubCompetitions
     *     The club_competitions
     */
    public void setClubCompetitions(ArrayList<Integer> clubCompetitions) {
        this.clubCompetitions = clubCompetitions;
    }

    @Override
    public String toString() {
        return "Global{" +
                "popular=" + popular +
                ", international=" + international +
                ", clubCompetitions=" + clubCompetitions +
                '}';
    }

}
