/*
 * Contract for candle entry sets, built on the line-based highlight settings. It adds bar spacing,
 * paint style and color for increasing and decreasing candles, a neutral color, and shadow color,
 * width and visibility.
 */
package app.chart.data;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

public interface CandleDataSetSpec extends LineBaseDataSet<CandleEntry> {

    float getBarSpace();
    Paint.Style getIncreasingPaintStyle();
    Paint.Style getDecreasingPaintStyle();
    int getIncreasingColor();
    int getDecreasingColor();
    int getNeutralColor();
    int getShadowColor();
    float getShadowWidth();
    boolean isShowCandleBar();
    boolean isShadowEnabled();
}
