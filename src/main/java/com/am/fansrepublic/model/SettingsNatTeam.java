/*
 * Holds one national team option from the football settings, read by Gson from the id, name and
 * flag keys; it has no setters.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a national team in the football settings. flag holds a {SIZE} token.
 */
public class SettingsNatTeam {

    /**
     * Boxed, so an absent id stays null, and unboxing it into an int would throw a
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("flag")
    @Expose
    private String flag;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "SettingsNatTeam{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
