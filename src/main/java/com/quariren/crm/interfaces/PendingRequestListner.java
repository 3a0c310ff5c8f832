/*
 * Parameterless callback with no arguments, so the implementer supplies all the behaviour.
 */
package com.quariren.crm.interfaces;

public interface PendingRequestListner {
    void openPendingRequestListner();
}
