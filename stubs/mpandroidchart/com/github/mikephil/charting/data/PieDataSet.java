// Stand-in for MPAndroidChart (not served): the slices of one pie.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    /** Whether a value is drawn inside its slice or outside with a line. */
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    public PieDataSet(List<PieEntry> entries) {
        super(entries);
    }
}
