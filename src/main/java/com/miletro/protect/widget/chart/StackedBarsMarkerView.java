package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class StackedBarsMarkerView extends MarkerView {

    private TextView contentView;

	@Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof BarEntry) {

            BarEntry entry = (BarEntry) e;

            // A null getYVals() means the bar has no stack values, so the whole value getY() is shown.
            if (entry.getYVals() == null) {
                // 没有Y
                contentView.setText(Utils.formatNumber(entry.getY(),0,true));
            } else {
                // The index from highlight.getStackIndex() must lie within getYVals(), or this throws
                // ArrayIndexOutOfBoundsException.
                contentView.setText(Utils.formatNumber(entry.getYVals()[highlight.getStackIndex()],0,true));
            }

        } else {
            contentView.setText(Utils.formatNumber(e.getY(),0,true));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centered horizontally and placed fully above the touched point.
        return new MPPointF(-getWidth() / 2, -getHeight());
    }
}
