// Stand-in for MPAndroidChart (not served): the base type of a chart axis.
package com.github.mikephil.charting.components;

public class AxisBase {
}
