// Local stand-in for Google Sign-In: the signed-in account is kept in memory, the account a
// sign-in returns is chosen with signInAs, and no Google server is contacted.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
    static GoogleSignInAccount account =
            new GoogleSignInAccount("g-1001", "Google Fan", "google.fan@example.com");
    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The signed-in account, or null when signed out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /**
     * Chooses the account the next GoogleSignInClient.signIn returns. A null id means the next
     * sign-in fails.
     */
    public static void signInAs(String id, String displayName, String email) {
        account = id == null ? null : new GoogleSignInAccount(id, displayName, email);
    }
}
