package com.firebase.jobdispatcher;

/**
 * Stand-in for firebase-jobdispatcher (not served here): builds jobs and hands them to its driver.
 */
public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * No result code is returned here, unlike the library's schedule.
     */
    public void schedule(Job job) {
        driver.schedule(job);
    }

    public void cancel(String tag) {
        driver.cancel(tag);
    }
}
