/*
 * Holds the server's check of the sign-up form: one Field per input, each with a validity flag and
 * a message. Gson fills the four Field objects from the JSON keys of the same names, and the
 * nested class is static, so Gson can create it on its own.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the validation of the sign-up fields, one result per form field.
 */
public class ValidationEntity {

    /**
     * A field is null when its key is missing, so a caller must check it before asking getIsValid.
     */
    @SerializedName("fullname")
    @Expose
    private Field fullname;
    @SerializedName("username")
    @Expose
    private Field username;
    @SerializedName("email")
    @Expose
    private Field email;
    @SerializedName("password")
    @Expose
    private Field password;

    public Field getFullname() {
        return fullname;
    }

    public Field getUsername() {
        return username;
    }

    public Field getEmail() {
        return email;
    }

    public Field getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return "ValidationEntity{" +
                "fullname=" + fullname +
                ", username=" + username +
                ", email=" + email +
                ", password=" + password +
                '}';
    }

    /**
     * Result for one field; error is the message to show when it is not valid.
     */
    public static class Field {

        /**
         * Primitive boolean: a result without isValid reads as false, so it counts as not valid.
         */
        @SerializedName("isValid")
        @Expose
        private boolean isValid;
        @SerializedName("error")
        @Expose
        private String error;

        public boolean getIsValid() {
            return isValid;
        }

        public String getError() {
            return error;
        }

        @Override
        public String toString() {
            return "Field{" +
                    "isValid=" + isValid +
                    ", error='" + error + '\'' +
                    '}';
        }
    }
}
