/*
 * Adds a text color to DataSetBase; the pie spec extends DataSetBase directly instead.
 */
package app.chart.data;

import com.github.mikephil.charting.data.Entry;

public interface BaseEntryDataSet<T extends Entry> extends DataSetBase<T> {
    int getTextColor();
}
