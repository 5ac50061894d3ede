// Stand-in for MPAndroidChart (not served): a bubble, a point drawn with a size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {

    public BubbleEntry(float x, float y) {
        super(x, y);
    }
}
