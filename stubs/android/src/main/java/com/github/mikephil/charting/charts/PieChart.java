package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Stand-in for MPAndroidChart (not served here): one slice per value, sized by its share of the total, with a legend. */
public class PieChart extends Chart<PieData> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A solid pie with its legend listed below is drawn here; the library's default pie has a
     * centre hole and writes the values on the slices.
     */
    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSets().get(0);
        float total = 0f;
        for (Entry e : set.getEntries()) total += Math.max(0f, e.getVal());
        float line = textPaint.getTextSize() * 1.4f;
        float legend = line * set.getEntries().size();
        float size = Math.min(getWidth(), getHeight() - legend - line) * 0.9f;
        RectF oval = new RectF((getWidth() - size) / 2, line, (getWidth() + size) / 2, line + size);
        float start = -90f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float sweep = total <= 0 ? 0 : 360f * Math.max(0f, e.getVal()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            float y = oval.bottom + line * (i + 1);
            canvas.drawRect(getPaddingLeft(), y - textPaint.getTextSize(), getPaddingLeft() + textPaint.getTextSize(), y, paint);
            String label = e.getXIndex() < data.getXVals().size() ? data.getXVals().get(e.getXIndex()) : "";
            canvas.drawText(label + ": " + e.getVal(), getPaddingLeft() + line, y, textPaint);
        }
    }
}
