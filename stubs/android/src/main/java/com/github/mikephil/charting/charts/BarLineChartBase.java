package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served here): a chart with an x axis of labels and value axes. The plot area
 * leaves room for the labels on the side the x axis is set to; enabled value axes are drawn as lines.
 */
public abstract class BarLineChartBase<D extends ChartData<?>> extends Chart<D> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The plot area {left, top, right, bottom}, less the band where the x labels go. */
    protected float[] plotArea() {
        float band = textPaint.getTextSize() * (xAxis.getLabelRotationAngle() != 0 ? 4 : 2);
        float top = textPaint.getTextSize() * 2 + getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom -= band; else top += band;
        return new float[]{getPaddingLeft() + 4, top, getWidth() - getPaddingRight() - 4, bottom};
    }

    /** The largest value of the entries, at least 1, so a chart of zeros still has a scale. */
    protected static float max(List<? extends Entry> entries) {
        // Starting at 1 means values all below 1 are not stretched: entries 0.2 and 0.5 reach a
        // fifth and a half of the height, where the library fits the axis to the data.
        float max = 1f;
        for (Entry e : entries) max = Math.max(max, e.getVal());
        return max;
    }

    /** Writes each x label under (or over) the middle of its slot, turned by the label rotation angle. */
    protected void drawXLabels(Canvas canvas, float[] area, int slots) {
        float slot = (area[2] - area[0]) / Math.max(1, slots);
        List<String> labels = data.getXVals();
        boolean bottom = getXAxis().getPosition() == XAxis.XAxisPosition.BOTTOM;
        float y = bottom ? area[3] + textPaint.getTextSize() : area[1] - textPaint.getTextSize() / 2;
        for (int i = 0; i < labels.size() && i < slots; i++) {
            float x = area[0] + slot * i + slot / 2;
            canvas.save();
            canvas.rotate(getXAxis().getLabelRotationAngle(), x, y);
            canvas.drawText(labels.get(i), x - textPaint.measureText(labels.get(i)) / 2, y, textPaint);
            canvas.restore();
        }
        // Value axes are bare lines here, with no labels, ticks or grid, unlike the library's.
        if (axisLeft.isEnabled()) canvas.drawLine(area[0], area[1], area[0], area[3], textPaint);
        if (axisRight.isEnabled()) canvas.drawLine(area[2], area[1], area[2], area[3], textPaint);
    }
}
