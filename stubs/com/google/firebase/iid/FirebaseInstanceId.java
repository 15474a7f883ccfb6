// Local stand-in for Firebase Instance ID: hands out one random push token per process, with no
// registration server behind it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Never null; the same value for the whole process. */
    public String getToken() {
        return token;
    }
}
