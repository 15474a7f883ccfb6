package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a new comment.
 */
public class AddCommentRes {

    @SerializedName("comment")
    @Expose
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    @Override
    public String toString() {
        return "AddCommentRes{" +
                "comment=" + comment +
                '}';
    }
}
