/*
 * Contract for bubble entry sets: maximum bubble size, plus highlight enablement and highlight
 * circle width.
 */
package app.chart.data;

import com.github.mikephil.charting.data.BubbleEntry;

public interface BubbleDataSetSpec extends BaseEntryDataSet<BubbleEntry> {

    float getMaxSize();
    boolean isBubbleHighlightEnabled();
    float getHighlightCircleWidth();
}
