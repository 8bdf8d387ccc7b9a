// Stand-in for MPAndroidChart's YAxis: the chart's axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
