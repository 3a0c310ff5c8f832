/*
 * Shows a date picker that opens on today's date. On a pick, it formats the date as "d-MMM-yyyy"
 * in English and stores the text. It then writes the text into tv when that is set and reports it,
 * with the caller's tag, to the listener given through setListner.
 */
package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quariren.crm.interfaces.DateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    TextView tv;
    String selecteddate;
    DateSelectListener listener;
    String tag;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * month is zero-based, so the log shows January as 0. Day 5, month 0 formats as "5-Jan-"
     * followed by the year.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Log.d("date", day + "-" + month + "-" + year);
        // Only the date fields are replaced; the time of day stays at the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
        String strDate = simpleDateFormat.format(calendar.getTime());
        Log.d("string date", "" + strDate);
        selecteddate = strDate;
        if (tv!=null)
        tv.setText(strDate);
        // The listener is only notified if setListner was called; it is not kept after recreation.
        if (listener != null)
        listener.onDateSlect(selecteddate,this.tag);
    }

    /**
     * Returns null until a date has been picked.
     */
    public String getDate() {
        return selecteddate;
    }

    /**
     * The tag is returned unchanged with each date, so one listener can tell several pickers
     * apart.
     */
    public void setListner(DateSelectListener listner, String tag) {
        this.listener = listner;
        this.tag = tag;
    }
}
