/*
 * Collects values for a new user as plain strings: full name, user name, email, password and
 * country. It also holds an id, name and url for a favourite team and for a favourite national
 * team. Each value has a getter and setter, and toString prints them all.
 */
package com.am.fansrepublic.model;

/**
 * No Gson annotations appear here, so if Gson handles this class it uses the field names as JSON
 * keys, including the capitalised FavTeamUrl.
 */
public class NewUser {
    private String fullName;
    private String userName;
    private String email;
    private String password;
    /**
     * Ids are held as strings rather than numbers, so nothing is parsed or checked on set and any
     * string is stored as given.
     */
    private String countryId;
    private String countryName;
    private String favTeamID;
    private String favTeamName;
    /**
     * FavTeamUrl starts with a capital letter, unlike the fields around it. Its accessors are
     * still getFavTeamUrl and setFavTeamUrl, and the toString label uses the capitalised name.
     */
    private String FavTeamUrl;
    private String favNatTeamID;
    private String favNatTeamName;
    private String favNatTeamUrl;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getFavTeamID() {
        return favTeamID;
    }

    public void setFavTeamID(String favTeamID) {
        this.favTeamID = favTeamID;
    }

    public String getFavTeamName() {
        return favTeamName;
    }

    public void setFavTeamName(String favTeamName) {
        this.favTeamName = favTeamName;
    }

    public String getFavTeamUrl() {
        return FavTeamUrl;
    }

    public void setFavTeamUrl(String favTeamUrl) {
        // This line has no "this." because the parameter favTeamUrl differs in case from the field
        // FavTeamUrl, so the two names do not clash.
        FavTeamUrl = favTeamUrl;
    }

    public String getFavNatTeamID() {
        return favNatTeamID;
    }

    public void setFavNatTeamID(String favNatTeamID) {
        this.favNatTeamID = favNatTeamID;
    }

    public String getFavNatTeamName() {
        return favNatTeamName;
    }

    public void setFavNatTeamName(String favNatTeamName) {
        this.favNatTeamName = favNatTeamName;
    }

    public String getFavNatTeamUrl() {
        return favNatTeamUrl;
    }

    public void setFavNatTeamUrl(String favNatTeamUrl) {
        this.favNatTeamUrl = favNatTeamUrl;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String toString() {
        return "NewUser{" +
                "fullName='" + fullName + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", countryId='" + countryId + '\'' +
                ", countryName='" + countryName + '\'' +
                ", favTeamID='" + favTeamID + '\'' +
                ", favTeamName='" + favTeamName + '\'' +
                ", FavTeamUrl='" + FavTeamUrl + '\'' +
                ", favNatTeamID='" + favNatTeamID + '\'' +
                ", favNatTeamName='" + favNatTeamName + '\'' +
                ", favNatTeamUrl='" + favNatTeamUrl + '\'' +
                '}';
    }
}
