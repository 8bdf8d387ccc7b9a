// Stand-in for MPAndroidChart's AxisBase: stores the settings; the chart uses the axis limits
// (NaN = from the data).
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    private float min = Float.NaN, max = Float.NaN;
    private boolean gridLines = true;

    public void setDrawGridLines(boolean enabled) {
        gridLines = enabled;
    }

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public float getAxisMinimum() {
        return min;
    }

    public float getAxisMaximum() {
        return max;
    }
}
