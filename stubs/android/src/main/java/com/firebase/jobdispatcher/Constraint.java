package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher (not served here): what a job needs before it runs. */
public final class Constraint {

    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
