// Stand-in for MPAndroidChart (not served): a bar; a stacked bar keeps its stack values and its y
// is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float val : vals) {
            sum += val;
        }
        return sum;
    }

    /** The stack values, or null for a plain bar. */
    public float[] getYVals() {
        return mYVals;
    }
}
