/*
 * Chart marker that shows the highlighted entry's value as a whole number through
 * Utils.formatNumber. It uses getHigh() for candle entries and getY() otherwise, and places itself
 * centered above the touched point.
 */
package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private TextView contentView;

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // Tested first because a CandleEntry is also an Entry. Candle entries show getHigh() instead of
        // getY().
        if (entry instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) entry;
            contentView.setText(Utils.formatNumber(ce.getHigh(),0,true));
        } else {
            contentView.setText(Utils.formatNumber(entry.getY(),0,true));
        }
        // The text is set before the base refreshContent, so the marker is measured and laid out
        // with its new content.
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a 120x60 marker this returns (-60, -60), putting the marker's bottom-center on the
        // point.
        return new MPPointF(-getWidth() / 2, -getHeight());
    }

}
