// Stand-in for MPAndroidChart (not served): a y axis, drawn on the left or the right of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side whose axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
