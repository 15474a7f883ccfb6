// Local stand-in for the Facebook profile of the signed-in user. Email is kept here too, where
// the real SDK would need a Graph request for it.
package com.facebook;

public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;
    private final String email;

    public Profile(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    /** The signed-in Facebook user, or null when signed out. */
    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
