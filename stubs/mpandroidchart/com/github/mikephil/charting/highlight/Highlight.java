// Stand-in for MPAndroidChart (not served): a touched value; for a stacked bar it tells which part of
// the stack was touched.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mStackIndex;

    public Highlight(int stackIndex) {
        mStackIndex = stackIndex;
    }

    public int getStackIndex() {
        return mStackIndex;
    }
}
