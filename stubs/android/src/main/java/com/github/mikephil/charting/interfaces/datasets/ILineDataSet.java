package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here): a series a line chart draws. */
public interface ILineDataSet {

    List<? extends Entry> getEntries();

    int getColor(int i);
}
