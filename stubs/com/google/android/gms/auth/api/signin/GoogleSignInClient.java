// Local stand-in for the Google Sign-In client; its state lives in GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * Stands in for the account picker: makes the account chosen with GoogleSignIn.signInAs the
     * signed-in one and returns it, or returns null (and changes nothing) when none is set.
     */
    public GoogleSignInAccount signIn() {
        if (GoogleSignIn.account != null) {
            GoogleSignIn.signedInAccount = GoogleSignIn.account;
        }
        return GoogleSignIn.account;
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return new Task<>();
    }
}
