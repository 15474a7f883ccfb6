/*
 * Groups competitions by region, with one object each for global, europe, asia, africa and
 * americas. The fields have no @SerializedName, so when Gson reads this class under its default
 * naming policy, it matches JSON keys with exactly these lowercase names. A region missing from
 * the response stays null. The Africa, Americas and Asia objects each hold an all-competitions
 * list and a popular list of Country.
 */
package com.am.fansrepublic.model;

public class CompetitionMenu {
    private Global global;
    private Europe europe;
    private Asia asia;
    private Africa africa;
    private Americas americas;

    public Global getGlobal() {
        return global;
    }

    public void setGlobal(Global global) {
        this.global = global;
    }

    public Europe getEurope() {
        return europe;
    }

    public void setEurope(Europe europe) {
        this.europe = europe;
    }

    public Asia getAsia() {
        return asia;
    }

    public void setAsia(Asia asia) {
        this.asia = asia;
    }

    public Africa getAfrica() {
        return africa;
    }

    public void setAfrica(Africa africa) {
        this.africa = africa;
    }

    public Americas getAmericas() {
        return americas;
    }

    public void setAmericas(Americas americas) {
        this.americas = americas;
    }

    @Override
    public String toString() {
        return "CompetitionMenu{" +
                "global=" + global +
                ", europe=" + europe +
                ", asia=" + asia +
                ", africa=" + africa +
                ", americas=" + americas +
                '}';
    }
}
