/*
 * Adds highlight line settings to the entry contract: whether it is enabled, its width and dash
 * effect, and whether a horizontal line is drawn.
 */
package app.chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface LineBaseDataSet<T extends Entry> extends BaseEntryDataSet<T> {

    boolean isHighlightLineEnabled();
    float getHighlightLineWidth();
    DashPathEffect getHighlightDashPathEffect();
    boolean isDrawHorizontalHighlight();
}
