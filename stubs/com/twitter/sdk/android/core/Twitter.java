// Local stand-in for the Twitter Kit entry point. Twitter sign-in is faked through
// FirebaseAuth.signInWithTwitter, so initialisation has nothing to set up.
package com.twitter.sdk.android.core;

public class Twitter {

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
    }
}
