// Stand-in for MPAndroidChart (not served): a list of entries.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    /** Which neighbour is taken when no entry sits exactly at an x value. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected final List<T> mEntries;

    protected DataSet(List<T> entries) {
        mEntries = entries;
    }
}
