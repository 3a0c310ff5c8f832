/*
 * Single-method callback that passes one status string to the implementer.
 */
package com.quariren.crm.interfaces;

public interface CallClosureListner {
    void callClosureListenr(String status);
}
