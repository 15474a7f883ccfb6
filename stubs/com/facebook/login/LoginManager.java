// Local stand-in for the Facebook login manager: signs in the account chosen with signInAs,
// keeps it in memory as Profile.getCurrentProfile(), and talks to no server.
package com.facebook.login;

import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static Profile account = new Profile("fb-1001", "Facebook Fan", "facebook.fan@example.com");

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Chooses the account the next logIn returns. A null id means the next logIn fails. */
    public static void signInAs(String id, String name, String email) {
        account = id == null ? null : new Profile(id, name, email);
    }

    /**
     * Stands in for the login dialog: makes the chosen account the current profile and returns
     * it, or returns null (and changes nothing) when no account is set.
     */
    public Profile logIn() {
        if (account != null) {
            Profile.setCurrentProfile(account);
        }
        return account;
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
