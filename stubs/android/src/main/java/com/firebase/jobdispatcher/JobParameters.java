package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher (not served here): what a running job is told about itself. */
public interface JobParameters {

    String getTag();
}
