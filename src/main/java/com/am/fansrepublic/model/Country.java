/*
 * Gson model for one country in the competitions menu. It holds the name, the flag path and the
 * list of competition ids that belong to the country. It is read-only after deserialization.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a country in the competitions menu: its name, flag path and competition ids.
 */
public class Country {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("flag")
    @Expose
    private String flag;
    /**
     * Ids are boxed Integers, not full competition objects, so callers must look each one up
     * separately.
     */
    @SerializedName("comps")
    @Expose
    private List<Integer> comps;

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public List<Integer> getComps() {
        return comps;
    }

    @Override
    public String toString() {
        return "Country{" +
                "name='" + name + '\'' +
                ", flag='" + flag + '\'' +
                ", comps=" + comps +
                '}';
    }
}
