package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here): a line series, drawn with its points as dots. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * These settings are kept but never read by LineChart, unlike the library, which draws with
     * them.
     */
    int fillAlpha = 85;
    int circleColor;
    float lineWidth = 1f;
    float circleRadius = 4f;
    boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    /** Dots are drawn solid here; a hole is never drawn. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** Values are not written beside the points here. */
    public void setValueTextSize(float size) {
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }
}
