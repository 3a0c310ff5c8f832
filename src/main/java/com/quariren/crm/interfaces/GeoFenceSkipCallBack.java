/*
 * Callback that takes a single boolean, callResultToHit, which the implementer acts on.
 */
package com.quariren.crm.interfaces;

public interface GeoFenceSkipCallBack {

    void proceedWithResult(boolean callResultToHit);
}
