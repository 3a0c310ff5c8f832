/*
 * Parameterless callback that takes no arguments and returns nothing.
 */
package com.quariren.crm.interfaces;

public interface OnMarkAttendacneListner {
    void onMarkAttendanceListner();
}
