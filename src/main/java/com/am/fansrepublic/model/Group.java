/*
 * Gson model for one standings group. It holds the group's title and its table rows, both filled
 * from JSON and read through getters.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one standings group: its title and its table rows.
 */
public class Group {

    /**
     * The field is named like the JSON key "group" and holds only the title string, not a nested
     * group.
     */
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("tables")
    @Expose
    private List<Table> tables;

    public String getGroup() {
        return group;
    }

    public List<Table> getTables() {
        return tables;
    }

    @Override
    public String toString() {
        return "Group{" +
                "group='" + group + '\'' +
                ", tables=" + tables +
                '}';
    }
}
