// Stand-in for MPAndroidChart (not served): the marker shown over a touched entry. Subclasses fill
// their content in refreshContent and place the marker through getOffset(). The markers here
// have no content view, so their size is 0.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView {

    private int mWidth;
    private int mHeight;

    /** Called with the touched entry before the marker is drawn; subclasses fill their content. */
    public void refreshContent(Entry e, Highlight highlight) {
    }

    /** The marker's shift from the touched point; none by default. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
