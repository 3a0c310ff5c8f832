package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (not served here): the crash-report service can't be reached, so what the app
 * reports goes to the device log under the tag "Crashlytics" instead.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        // Nothing is kept here; Crashlytics stores non-fatals and sends them on the next app
        // launch.
        Log.e(TAG, "non-fatal", throwable);
    }
}
