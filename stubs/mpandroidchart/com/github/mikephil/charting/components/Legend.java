// Stand-in for MPAndroidChart (not served): the chart legend; only the shapes of its entries are used.
package com.github.mikephil.charting.components;

public class Legend {

    /** The shape drawn before a legend label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
