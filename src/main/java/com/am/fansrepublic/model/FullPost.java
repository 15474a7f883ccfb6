/*
 * Gson model that pairs one post with the full list of its comments, as returned when a single
 * post is opened.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a post with all its comments.
 */
public class FullPost {

    @SerializedName("post")
    @Expose
    private Post post;
    /**
     * Unlike the paged Comments model, there is no next_page here, so this list holds all comments
     * in one reply.
     */
    @SerializedName("comments")
    @Expose
    private List<Comment> comments;

    public Post getPost() {
        return post;
    }

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public String toString() {
        return "FullPost{" +
                "post=" + post +
                ", comments=" + comments +
                '}';
    }
}
