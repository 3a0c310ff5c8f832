package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * Stand-in for MPAndroidChart's chart view (not served here): it draws the data it is given in onDraw, its
 * description at the top, or the no-data text while it has no data. Animation is not played: the chart is drawn
 * whole at once.
 */
public abstract class Chart<D extends ChartData<?>> extends View {

    protected D data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String description = "";
    private String noDataText = "No chart data available.";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This replaces the no-data text itself; the library draws this text as a second line beneath
     * it.
     */
    public void setNoDataTextDescription(String text) {
        noDataText = text;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public D getData() {
        return data;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals() == null || data.getXVals().isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f - textPaint.measureText(noDataText) / 2f, getHeight() / 2f, textPaint);
            return;
        }
        if (!description.isEmpty()) {
            // Written at the top left here; the library writes the description at the bottom right
            // by default.
            canvas.drawText(description, getPaddingLeft(), textPaint.getTextSize(), textPaint);
        }
        drawData(canvas);
    }

    /** Draws the chart's data; called only when there is some. */
    protected abstract void drawData(Canvas canvas);
}
