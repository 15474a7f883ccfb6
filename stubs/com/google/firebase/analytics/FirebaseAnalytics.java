// Local stand-in for Firebase Analytics: logged events go nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static class Event {
        public static final String SIGN_UP = "sign_up";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * logEvent does nothing in this stub, unlike Firebase Analytics, which records the event for
     * upload to Analytics.
     */
    public void logEvent(String name, Bundle params) {
    }
}
