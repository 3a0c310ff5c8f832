/*
 * Callback that delivers two strings together: an sdrID and its sdrStatus.
 */
package com.quariren.crm.interfaces;

public interface CallDetailListner {
    void callDetailListner(String sdrID, String sdrStatus);
}
