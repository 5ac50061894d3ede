package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import i3.d_2;

import o3.e_2;
import o3.i_2;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class StackedBarsMarkerView extends MarkerView {

    private TextView contentView;

	@Override
    public void b(Entry e, d_2 highlight) {

        if (e instanceof BarEntry) {

            BarEntry entry = (BarEntry) e;

            // A null r() means the bar has no stack values, so the whole value d() is shown.
            if (entry.r() == null) {
                // 没有Y
                contentView.setText(i_2.h(entry.d(),0,true));
            } else {
                // The index from highlight.g() must lie within r(), or this throws
                // ArrayIndexOutOfBoundsException.
                contentView.setText(i_2.h(entry.r()[highlight.g()],0,true));
            }

        } else {
            contentView.setText(i_2.h(e.d(),0,true));
        }

        super.b(e, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Centered horizontally and placed fully above the touched point.
        return new e_2(-getWidth() / 2, -getHeight());
    }
}
