package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for the Firebase Analytics SDK, which is not served: nothing is collected or sent; the
 * app only asks for the instance.
 */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
