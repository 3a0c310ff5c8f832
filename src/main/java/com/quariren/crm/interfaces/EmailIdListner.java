/*
 * Callback with two paths. One method carries the emailIdLength and emailId strings, and the other
 * reports an error with no data.
 */
package com.quariren.crm.interfaces;

public interface EmailIdListner {
    void emailIdListner(String emailIdLength, String emailId);
    void emailIdListnerError();
}
