// Local stand-in for the Google Sign-In options; the stand-in client needs none.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    private GoogleSignInOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
