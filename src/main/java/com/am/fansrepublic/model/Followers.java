/*
 * Holds a list of Follower read from JSON under the key list, together with the next_page string
 * that comes with it.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Followers {

    /**
     * This stays null when next_page is absent from the JSON.
     */
    @SerializedName("next_page")
    @Expose
    private String nextPage;
    @SerializedName("list")
    @Expose
    private List<Follower> followerList = null;

    /**
     * 
     * @return
     *     The nextPage
     */
    public String getNextPage() {
        return nextPage;
    }

    /**
     * 
     * @param nextPage
     *     The next_page
     */
    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * 
     * @return
     *     The list
     */
    public List<Follower> getList() {
        // Gson fills followerList through the field and its @SerializedName, so the names getList
        // and setList play no part in the mapping.
        return followerList;
    }

    /**
     * 
     * @param followerList
     *     The list
     */
    public void setList(List<Follower> followerList) {
        this.followerList = followerList;
    }

    @Override
    public String toString() {
        return "Followers{" +
                "nextPage='" + nextPage + '\'' +
                ", followerList=" + followerList +
                '}';
    }
}
