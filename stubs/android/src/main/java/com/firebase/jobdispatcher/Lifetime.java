package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher (not served here): how long a scheduled job is kept. */
public final class Lifetime {

    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
