/*
 * Extends the entry data set contract for bar entries with stacking, border, highlight alpha and
 * shadow settings.
 */
package app.chart.data;

import com.github.mikephil.charting.data.BarEntry;

public interface BarDataSetSpec extends BaseEntryDataSet<BarEntry> {
    boolean isStacked();
    int getStackSize();
    int getBarBorderColor();
    float getBarBorderWidth();
    String[] getStackLabels();
    int getHighLightAlpha();
    int getBarShadowColor();
}
