package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Stand-in for MPAndroidChart (not served here): one bar per value, in its series' colours, scaled to the largest. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each series is scaled to its own largest value, and a negative value gives a bar of zero
     * height, unlike the library, which puts all series on one shared axis.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float[] area = plotArea();
        int slots = data.getXVals().size();
        float slot = (area[2] - area[0]) / slots;
        for (BarDataSet set : data.getDataSets()) {
            float max = max(set.getEntries());
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float left = area[0] + slot * e.getXIndex() + slot * 0.15f;
                float top = area[3] - (area[3] - area[1]) * Math.max(0f, e.getVal()) / max;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + slot * 0.7f, area[3], paint);
            }
        }
        drawXLabels(canvas, area, slots);
    }
}
