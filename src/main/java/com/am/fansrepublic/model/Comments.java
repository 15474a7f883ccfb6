package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a page of match comments. A next_page of 0 ends the paging.
 */
public class Comments {

    @SerializedName("comments")
    @Expose
    private List<Comment> comments;
    @SerializedName("next_page")
    @Expose
    private String nextPage;

    public List<Comment> getComments() {
        return comments;
    }

    public String getNextPage() {
        return nextPage;
    }

    @Override
    public String toString() {
        return "Comments{" +
                "comments=" + comments +
                ", nextPage='" + nextPage + '\'' +
                '}';
    }
}
