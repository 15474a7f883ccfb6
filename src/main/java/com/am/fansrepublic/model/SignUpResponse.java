package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the sign-up reply; a null token means failure.
 */
public class SignUpResponse {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "SignUpResponse{" +
                "token='" + token + '\'' +
                '}';
    }
}
