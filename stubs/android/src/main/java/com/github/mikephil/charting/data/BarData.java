package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/** Stand-in for MPAndroidChart (not served here): what a bar chart shows. */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, Collections.singletonList(dataSet));
    }
}
