package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a page of fans hall posts. next_page is null on the last page.
 */
public class FanHall {

    @SerializedName("posts")
    @Expose
    private List<Post> posts;
    @SerializedName("next_page")
    @Expose
    private String nextPage;

    public List<Post> getPosts() {
        return posts;
    }

    public String getNextPage() {
        return nextPage;
    }

    @Override
    public String toString() {
        return "FanHall{" +
                "posts=" + posts +
                ", nextPage='" + nextPage + '\'' +
                '}';
    }
}
