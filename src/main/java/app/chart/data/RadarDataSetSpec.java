/*
 * Contract for filled radar sets: line width, fill and drawing alpha, and the highlight circle's
 * enablement, colors and inner radius.
 */
package app.chart.data;

import com.github.mikephil.charting.data.RadarEntry;

public interface RadarDataSetSpec extends FillableDataSet<RadarEntry> {

    float getLineWidth();
    float getFillAlpha();
    int getDrawingColorAlpha();
    boolean isDrawHighlightCircleEnabled();
    int getHighlightCircleFillColor();
    int getHighlightCircleStrokeColor();
    float getHighlightCircleInnerRadius();
}
