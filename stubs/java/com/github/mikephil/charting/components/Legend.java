// Stand-in for MPAndroidChart's Legend: the chart's legend (never drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
