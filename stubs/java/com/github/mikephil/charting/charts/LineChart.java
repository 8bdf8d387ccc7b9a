// Stand-in for MPAndroidChart's LineChart: a View that draws each data set as a plain line in the
// set's colour and width, scaled into the view (less the view-port offsets) between the x axis
// limits and the left axis limits, each falling back to the data's range when not set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] offsets = new float[4];
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Touch is ignored here, whereas MPAndroidChart's chart turns its touch handling on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDescription(Description description) {
    }

    /**
     * Ignored here. The y range comes only from the set axis limits or the data, never from the
     * visible range.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets[0] = left;
        offsets[1] = top;
        offsets[2] = right;
        offsets[3] = bottom;
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    private static float or(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }

    /**
     * This stub draws only the lines: no axes, grid lines, labels, legend, description or point
     * circles, which MPAndroidChart draws by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, while MPAndroidChart shows its no-data text.
        if (data == null) return;
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet s : data.getDataSets())
            for (Entry e : s.getValues().toArray(new Entry[0]))
                if (e != null) {
                    r[0] = Math.min(r[0], e.getX());
                    r[1] = Math.max(r[1], e.getX());
                    r[2] = Math.min(r[2], e.getY());
                    r[3] = Math.max(r[3], e.getY());
                }
        if (r[0] > r[1]) return;
        float x0 = or(xAxis.getAxisMinimum(), r[0]), y0 = or(axisLeft.getAxisMinimum(), r[2]);
        float w = getWidth() - offsets[0] - offsets[2], h = getHeight() - offsets[1] - offsets[3];
        float sx = w / Math.max(or(xAxis.getAxisMaximum(), r[1]) - x0, 1e-6f);
        float sy = h / Math.max(or(axisLeft.getAxisMaximum(), r[3]) - y0, 1e-6f);
        for (LineDataSet s : data.getDataSets()) {
            Path path = new Path();
            float px = 0, py = 0;
            boolean first = true;
            for (Entry e : s.getValues().toArray(new Entry[0])) {
                if (e == null) continue;
                float x = offsets[0] + (e.getX() - x0) * sx, y = offsets[1] + h - (e.getY() - y0) * sy;
                if (first) path.moveTo(x, y);
                else if (s.getMode() == LineDataSet.Mode.CUBIC_BEZIER) path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
                else path.lineTo(x, y);
                px = x;
                py = y;
                first = false;
            }
            paint.setColor(s.getColor());
            paint.setStrokeWidth(s.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
        }
    }
}
