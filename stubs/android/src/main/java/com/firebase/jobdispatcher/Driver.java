package com.firebase.jobdispatcher;

/**
 * Stand-in for firebase-jobdispatcher (not served here): a driver schedules and cancels jobs on the device.
 */
public interface Driver {

    /**
     * Neither method returns a result code here, unlike the library's driver.
     */
    void schedule(Job job);

    void cancel(String tag);
}
