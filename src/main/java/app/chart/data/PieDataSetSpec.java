/*
 * Contract for pie sets, which extend DataSetBase directly. It covers slice spacing, selection
 * shift, entry labels, x and y value positions inside or outside the slice, and the two-part line
 * that joins an outside value to its slice.
 */
package app.chart.data;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public interface PieDataSetSpec extends DataSetBase<PieEntry> {

    float getSliceSpace();
    boolean isUsingSliceColorAsValueLineColor();
    int getValueLineColor();
    float getValueLineWidth();
    PieDataSet.ValuePosition getYValuePosition();
    PieDataSet.ValuePosition getXValuePosition();
    boolean isDrawEntryLabels();
    float getSelectionShift();
    boolean isValueLineVariableLength();

    float getValueLinePart1OffsetPercentage();
    float getValueLinePart1Length();
    float getValueLinePart2Length();
}
