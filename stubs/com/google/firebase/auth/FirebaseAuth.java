// Local stand-in for Firebase Authentication: keeps the signed-in user in memory and talks to no server.
// Only Twitter accounts reach it here; the Twitter account to return is chosen with signInAs.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static FirebaseUser twitterAccount =
            new FirebaseUser("tw-1001", "Twitter Fan", "twitter.fan@example.com", null);

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Chooses the account the next Twitter sign-in returns. A null uid means the next sign-in
     * fails. photoUrl may be null.
     */
    public static void signInAs(String uid, String displayName, String email, String photoUrl) {
        twitterAccount = uid == null ? null : new FirebaseUser(uid, displayName, email, photoUrl);
    }

    /**
     * Stands in for the Twitter login plus the credential exchange: makes the chosen Twitter
     * account the current user and returns it, or returns null (and changes nothing) when no
     * account is set.
     */
    public FirebaseUser signInWithTwitter() {
        if (twitterAccount != null) {
            currentUser = twitterAccount;
        }
        return twitterAccount;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
