/*
 * Gson model for the profile settings. It holds names, the list of display name choices, country,
 * work, education, contact details, date of birth and gender. All fields are filled from JSON and
 * read through getters only.
 */
package com.am.fansrepublic.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the profile settings. country is the country name; gender is "m" or "f".
 */
public class Profile {

    @SerializedName("fullname")
    @Expose
    private String fullname;
    /**
     * The current choice, read alongside displayNamesList, which holds the options the user may
     * pick from.
     */
    @SerializedName("display_name")
    @Expose
    private String displayName;
    /**
     * This is null if the key is missing, so iterating it needs a null check.
     */
    @SerializedName("display_names_list")
    @Expose
    private List<String> displayNamesList;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The field is named work, but it maps to the JSON key "profession", and getWork returns it.
     */
    @SerializedName("profession")
    @Expose
    private String work;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * contact_email is a separate key from the login email in the Account model.
     */
    @SerializedName("contact_email")
    @Expose
    private String contactEmail;
    /**
     * The date of birth is kept as the raw string from the JSON; this model does no date parsing.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;

    public String getFullname() {
        return fullname;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getDisplayNamesList() {
        return displayNamesList;
    }

    public String getCountry() {
        return country;
    }

    public String getWork() {
        return work;
    }

    public String getEducation() {
        return education;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public String toString() {
        return "Profile{" +
                "fullname='" + fullname + '\'' +
                ", displayName='" + displayName + '\'' +
                ", displayNamesList=" + displayNamesList +
                ", country='" + country + '\'' +
                ", work='" + work + '\'' +
                ", education='" + education + '\'' +
                ", website='" + website + '\'' +
                ", contactEmail='" + contactEmail + '\'' +
                ", dob='" + dob + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
