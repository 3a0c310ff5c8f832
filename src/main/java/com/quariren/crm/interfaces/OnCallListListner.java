/*
 * Parameterless callback. The invocation alone is the signal, with no data attached.
 */
package com.quariren.crm.interfaces;

public interface OnCallListListner {
    void onCallListListner();
}
