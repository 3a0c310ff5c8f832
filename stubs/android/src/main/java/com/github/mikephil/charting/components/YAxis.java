package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served here): a value axis, drawn as a line beside the chart when enabled. */
public class YAxis {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
