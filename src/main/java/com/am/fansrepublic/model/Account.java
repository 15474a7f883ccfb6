/*
 * Gson model for account settings. Each field is filled from the JSON key of the same name. There
 * are no setters, so the values come only from deserialization.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the account settings.
 */
public class Account {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("timezone")
    @Expose
    private String timezone;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public String toString() {
        // Each field is wrapped in quotes, so a key missing from the JSON prints as 'null'.
        return "Account{" +
                "username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
