/*
 * Contract for scatter sets: the shape size and the shape renderer used for points.
 */
package app.chart.data;

import com.github.mikephil.charting.data.Entry;

public interface ScatterDataSetSpec extends LineBaseDataSet<Entry> {
    float getScatterShapeSize();
    com.github.mikephil.charting.renderer.scatter.IShapeRenderer getScatterShapeRenderer();

}
