/*
 * Gson model for the reply to an avatar upload. It exposes the avatar value and a message, and
 * each stays null when its key is missing from the JSON.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to an avatar upload.
 */
public class AvatarResoponse {

    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("message")
    @Expose
    private String message;

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AvatarResoponse{" +
                "avatar='" + avatar + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
