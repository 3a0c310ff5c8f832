package com.google.android.play.core.install.model;

/** Stand-in for Play Core (not served here): whether the store has a newer version of the app. */
public final class UpdateAvailability {

    public static final int UNKNOWN = 0;
    public static final int UPDATE_NOT_AVAILABLE = 1;
    /**
     * Play Core also has DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS (3), which this stub lacks.
     */
    public static final int UPDATE_AVAILABLE = 2;

    private UpdateAvailability() {
    }
}
