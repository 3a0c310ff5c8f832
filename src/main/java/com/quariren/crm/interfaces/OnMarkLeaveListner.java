/*
 * Parameterless void callback, so the implementer decides what the invocation triggers.
 */
package com.quariren.crm.interfaces;

public interface OnMarkLeaveListner {
    void onMarkLeaveListner();
}
