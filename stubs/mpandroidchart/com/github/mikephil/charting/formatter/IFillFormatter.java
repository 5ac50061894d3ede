// Stand-in for MPAndroidChart (not served): the type of the formatter that places a line chart's fill.
package com.github.mikephil.charting.formatter;

public interface IFillFormatter {
}
