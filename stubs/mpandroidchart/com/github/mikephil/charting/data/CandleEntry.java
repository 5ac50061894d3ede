// Stand-in for MPAndroidChart (not served): a candle; its y is the middle of its high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float mShadowHigh;

    public CandleEntry(float x, float shadowHigh, float shadowLow) {
        super(x, (shadowHigh + shadowLow) / 2f);
        mShadowHigh = shadowHigh;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
