/*
 * Adds fill settings to the line-based contract: whether to fill, fill color and alpha, a
 * drawable, and a line width.
 */
package app.chart.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface FillableDataSet<T extends Entry> extends LineBaseDataSet<T> {

    boolean isDrawFilled();
    int getFillColor();
    int getFillColorAlpha();
    Drawable getFillDrawable();
    float getFillLineWidth();
}
