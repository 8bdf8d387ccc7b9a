// Stand-in for MPAndroidChart's Description: the chart's description text (never drawn).
package com.github.mikephil.charting.components;

public class Description {
}
