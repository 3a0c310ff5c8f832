package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Stand-in for MPAndroidChart (not served here): each series as a line through its values, with a dot on each. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] area = plotArea();
        int slots = data.getXVals().size();
        float slot = (area[2] - area[0]) / slots;
        float density = getResources().getDisplayMetrics().density;
        for (ILineDataSet set : data.getDataSets()) {
            List<? extends Entry> entries = set.getEntries();
            float max = max(entries);
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = area[0] + slot * e.getXIndex() + slot / 2;
                float y = area[3] - (area[3] - area[1]) * Math.max(0f, e.getVal()) / max;
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            // Line width, circle colour, circle radius and fill set on the LineDataSet are
            // ignored: lines are one dp wide and dots three dp in radius, all in the series' first
            // colour, unlike the library.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : entries) {
                float x = area[0] + slot * e.getXIndex() + slot / 2;
                float y = area[3] - (area[3] - area[1]) * Math.max(0f, e.getVal()) / max;
                canvas.drawCircle(x, y, 3 * density, paint);
            }
        }
        drawXLabels(canvas, area, slots);
    }
}
