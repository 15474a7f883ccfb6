/*
 * Gson model holding the status and message of the reply to a new post. It has no getters, so
 * toString is the only place these fields are read.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a new post.
 */
public class AddPostResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    @Override
    public String toString() {
        return "AddPostResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
