/*
 * Radar chart marker that shows the highlighted entry's getY() through valueFormat, followed by a
 * space and a percent sign, floating centered above the point.
 */
package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class RadarMarkerView extends MarkerView {

    private TextView contentView;
    private DecimalFormat valueFormat;

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        contentView.setText(String.format("%s %%", valueFormat.format(entry.getY())));
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The extra -10 lifts the marker 10 px higher than a plain bottom-center placement.
        return new MPPointF(-getWidth() / 2, -getHeight() - 10);
    }

}
