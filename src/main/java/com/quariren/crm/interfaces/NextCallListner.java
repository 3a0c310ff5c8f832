/*
 * Callback that hands one sdrID string to the implementer.
 */
package com.quariren.crm.interfaces;

public interface NextCallListner {
    void nextCallListner(String sdrID);
}
