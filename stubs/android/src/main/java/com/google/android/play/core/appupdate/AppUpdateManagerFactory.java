package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for Play Core (not served here): gives the app its update manager. */
public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // The context is ignored here; Play Core uses it to reach the Play Store.
        return new AppUpdateManager();
    }
}
