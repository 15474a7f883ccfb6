/*
 * Reads the server's answer to a settings save: isSaved tells whether the change went through, and
 * the nested Errors object carries per-field messages. Gson fills both from JSON and nothing here
 * ties them together, so callers check each one.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply to a settings change; errors holds a message per rejected field.
 */
public class SettingsResponse {

    /**
     * Boxed Boolean, null when the key is absent; testing it with if (getIsSaved()) then throws a
     * NullPointerException, while Boolean.TRUE.equals(getIsSaved()) treats null as not saved.
     */
    @SerializedName("isSaved")
    @Expose
    private Boolean isSaved;
    /**
     * Null when the reply has no errors object, so check it before calling its getters.
     */
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public Boolean getIsSaved() {
        return isSaved;
    }

    public Errors getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "SettingsResponse{" +
                "isSaved=" + isSaved +
                ", errors=" + errors +
                '}';
    }

    /**
     * Error messages keyed by form field; null for a field that passed.
     */
    public static class Errors {

        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Field names keep the JSON's underscores, so the getters read getOld_pass, getNew_pass
         * and getPass_confirm.
         */
        @SerializedName("old_pass")
        @Expose
        private String old_pass;
        @SerializedName("new_pass")
        @Expose
        private String new_pass;
        @SerializedName("pass_confirm")
        @Expose
        private String pass_confirm;
        @SerializedName("fullname")
        @Expose
        private String fullname;

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getOld_pass() {
            return old_pass;
        }

        public String getNew_pass() {
            return new_pass;
        }

        public String getPass_confirm() {
            return pass_confirm;
        }

        public String getFullname() {
            return fullname;
        }

        @Override
        public String toString() {
            return "Errors{" +
                    "username='" + username + '\'' +
                    ", email='" + email + '\'' +
                    ", old_pass='" + old_pass + '\'' +
                    ", new_pass='" + new_pass + '\'' +
                    ", pass_confirm='" + pass_confirm + '\'' +
                    ", fullname='" + fullname + '\'' +
                    '}';
        }
    }
}
