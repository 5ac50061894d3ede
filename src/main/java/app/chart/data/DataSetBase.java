/*
 * Root contract for a chart data set over entries of type T, and the base of every spec in this
 * package. It groups styling (colors, value text, legend form), lookup of entries by index, x
 * value or pixel, access to highlights, y range and sum figures, and a fill formatter that can be
 * both set and read.
 */
package app.chart.data;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface DataSetBase<T extends Entry> {

    YAxis.AxisDependency getAxisDependency();
    int getColorAt(int position);
    boolean isVisible();
    boolean isHighlightEnabled();
    int getEntryIndex(T entry);
    boolean isDrawValues();
    boolean isDrawIcons();
    boolean needsFormatter();
    int getValueColor();
    com.github.mikephil.charting.utils.MPPointF getValueFormatter();
    String getLabel();
    int getHighlightColor();
    com.github.mikephil.charting.highlight.Highlight getHighlightAt(int atIndex);
    int getHighlightColorAt(int index);
    float getValueTextSize();
    Legend.LegendForm getForm();
    float getFormSize();
    float getFormLineWidth();
    DashPathEffect getFormLineDashEffect();
    float getValueTextSpace();
    /**
     * Rounding is the library's DataSet.Rounding, which picks the closest entry or the one above
     * or below x when no entry sits exactly at x.
     */
    T getEntryForXValue(float x, float y, DataSet.Rounding rounding);
    float getYMin();
    List<Integer> getColors();
    List<T> getEntriesForXValue(float xValue);
    void setFillFormatter(com.github.mikephil.charting.formatter.IFillFormatter formatter);
    T getEntryForIndex(int entry);
    float getYMax();
    T getEntryForPixel(float x, float y);
    float getYValueSum();
    /**
     * Takes an x range, unlike getYMin and getYMax, which take no arguments.
     */
    void calcMinMax(float fromX, float toX);
    List<com.github.mikephil.charting.highlight.Highlight> getHighlights();
    com.github.mikephil.charting.formatter.IFillFormatter getFillFormatter();
    com.github.mikephil.charting.highlight.Highlight getLastHighlight();
    Typeface getValueTypeface();
}
