/*
 * Callback that hands one sdrId string to the implementer.
 */
package com.quariren.crm.interfaces;

public interface ResetSDRListener {
    void resetSDRListener(String sdrId);
}
