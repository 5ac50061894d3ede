/*
 * Chart marker that shows "x: ..., y: ...". It formats the entry's x with the supplied axis
 * formatter and its y with yFormat, and places itself centered above the highlighted point.
 */
package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private TextView contentView;
    private IAxisValueFormatter xFormatter;
    private DecimalFormat yFormat;

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // null is passed as the axis argument, so the getFormattedValue of xFormatter must not
        // depend on it.
        contentView.setText(String.format("x: %s, y: %s", xFormatter.getFormattedValue(entry.getX(), null), yFormat.format(entry.getY())));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-getWidth() / 2, -getHeight());
    }

}
