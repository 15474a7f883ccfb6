/*
 * Holds one country option in the profile settings, read by Gson from the id, name and selected
 * keys.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a country in the profile settings; selected marks the user's country.
 */
public class UserCountery {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Primitive boolean, so a missing selected key reads as false; the getter is named
     * getSelected, not isSelected.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "UserCountery{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", selected=" + selected +
                '}';
    }
}
