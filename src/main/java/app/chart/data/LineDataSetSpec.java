/*
 * Contract for line sets of plain Entry values. It adds circle markers with optional holes, line
 * width, a dash effect, its own fill color and formatter, a cubic intensity and the library's
 * LineDataSet.Mode for drawing.
 */
package app.chart.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface LineDataSetSpec extends FillableDataSet<Entry> {
    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    /**
     * Takes an index, so circle colors can differ per index.
     */
    int getCircleColor(int finalIndex);
    int getLineFillColor();
    com.github.mikephil.charting.formatter.IFillFormatter getLineFillFormatter();

    DashPathEffect getDashPathEffect();
    boolean isDrawCircleHoleEnabled();
    int getCircleHoleColor();
    LineDataSet.Mode getMode();
    float getCubicIntensity();
    boolean isDrawFilledEnabled();
    float getLineWidth();
}
