package com.google.firebase.crash;

import android.util.Log;

/**
 * Stand-in for Firebase Crash Reporting's FirebaseCrash. a() is log(): the message is written to
 * the device log under the tag "FirebaseCrash" instead of being kept for a crash report.
 */
public class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void a(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
