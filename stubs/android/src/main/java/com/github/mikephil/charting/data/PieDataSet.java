package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here): the slices of a pie. */
public class PieDataSet extends DataSet<Entry> {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
