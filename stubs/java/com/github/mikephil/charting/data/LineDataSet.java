// Stand-in for MPAndroidChart's LineDataSet: keeps the caller's entry list (read live when the
// chart draws) and the line's mode, colour and width.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> values;
    private Mode mode;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 1;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? values : new ArrayList<>();
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    /** Nothing to recompute: the chart reads the list when it draws (invalidate the chart). */
    public void notifyDataSetChanged() {
    }
}
