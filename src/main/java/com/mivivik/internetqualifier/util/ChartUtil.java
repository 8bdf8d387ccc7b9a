package com.mivivik.internetqualifier.util;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.mivivik.internetqualifier.model.SpeedTestPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ChartUtil {

    public static void configCubicSimpleLineChart(LineChart lineChart) {
        lineChart.setTouchEnabled(false); // Not interactive
        lineChart.setDescription(null); // Remove description text
        lineChart.getAxisLeft().setDrawGridLines(false); // Remove left grid
        lineChart.getAxisLeft().setAxisMinimum(0); // The left axis should start at 0
        lineChart.getAxisLeft().setEnabled(false); // Remove left values
        lineChart.getAxisRight().setDrawGridLines(false); // Remove right grid
        lineChart.getAxisRight().setAxisMinimum(0); // The right axis should start at 0
        lineChart.getAxisRight().setEnabled(false); // Remove right values
        lineChart.getXAxis().setAxisMinimum(0); // The x axis should start at 0
        // The x axis is fixed to 0..100, so points with X outside that range fall off the chart.
        lineChart.getXAxis().setAxisMaximum(100);
        lineChart.getXAxis().setEnabled(false); // Remove bottom values
        lineChart.setAutoScaleMinMaxEnabled(true); // Automatic scale the data
        lineChart.setViewPortOffsets(0, 0, 0, 0); // Remove padding
        lineChart.getLegend().setEnabled(false); // Remove legend

    }


    /**
     * Cubic - to create smooth curves and simple - to get rid of markers and unneeded details
     *
     * @param lineDataSet
     * @param lineColor
     * @param lineWith
     */
    public static void configSimpleLineDataSet(LineDataSet lineDataSet, int lineColor, float lineWith) {
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // Set the line mode to be cubic
        lineDataSet.setColor(lineColor); // Set the color of the line
        lineDataSet.setDrawValues(false); // Remove data values
        lineDataSet.setLineWidth(lineWith); // Set line width
        lineDataSet.setDrawCircles(false); // Remove data point circle
        lineDataSet.setHighlightEnabled(false); // Disable the highlight
    }

    /**
     * Replaces the list contents with one Entry per map value, ignoring the keys. Map iteration
     * order is not relied on; sorting by X afterwards keeps the line from doubling back.
     */
    public static void mapSpeedTestPointsToArrayListEntries(Map<String, SpeedTestPoint> speedTestPointEntries, ArrayList<Entry> entriesArrayList) {
        entriesArrayList.clear();
        for (Map.Entry<String, SpeedTestPoint> stringSpeedTestPointEntry : speedTestPointEntries.entrySet()) {
            Entry entry = new Entry(stringSpeedTestPointEntry.getValue().getPointX(), stringSpeedTestPointEntry.getValue().getPointY());
            entriesArrayList.add(entry);
        }
        // Equal X values compare as equal and keep their iteration order, because Collections.sort
        // is stable.
        Collections.sort(entriesArrayList, (entry, t1) -> {
            if (entry.getX() > t1.getX()) {
                return 1;
            } else if (entry.getX() < t1.getX()) {
                return -1;
            } else {
                return 0;
            }
        });

    }
}
