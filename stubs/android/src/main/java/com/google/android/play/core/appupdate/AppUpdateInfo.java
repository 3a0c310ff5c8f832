package com.google.android.play.core.appupdate;

/** Stand-in for Play Core (not served here): what the store says of an update of the app. */
public class AppUpdateInfo {

    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** No update type is allowed when no update is offered. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
