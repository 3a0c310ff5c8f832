package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served here): one bar's value. */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
