package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here): the x labels of a chart and the series it draws. */
public abstract class ChartData<S> {

    private final List<String> xVals;
    private final List<S> dataSets;

    protected ChartData(List<String> xVals, List<S> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }
}
