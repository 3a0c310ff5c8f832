/*
 * Callback that supplies a call detail row, an in-progress flag, a Context, a View and a start
 * date string. The implementer can then work on the given view using these values.
 */
package com.quariren.crm.interfaces;

import android.content.Context;
import android.view.View;

import fenraDor.callDetailTable;

public interface WorkStartEndTmListner {
    void setBackgroundStartEndTm(callDetailTable mCallData, boolean isCallInProgress,
                                 Context context, View view, String startdate);
}
