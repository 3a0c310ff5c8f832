/*
 * Callback that receives a date range as two strings, fromDate first and then toDate.
 */
package com.quariren.crm.interfaces;

public interface DateSelectListener {
    void onDateSlect(String fromDate, String toDate);
}
