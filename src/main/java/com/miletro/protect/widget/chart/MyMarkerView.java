package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import i3.d_2;

import o3.e_2;
import o3.i_2;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private TextView contentView;

    @Override
    public void b(Entry entry, d_2 highlight) {
        // Tested first because a CandleEntry is also an Entry. Candle entries show l() instead of
        // d().
        if (entry instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) entry;
            contentView.setText(i_2.h(ce.l(),0,true));
        } else {
            contentView.setText(i_2.h(entry.d(),0,true));
        }
        super.b(entry, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the point.
        return new e_2(-getWidth() / 2, -getHeight());
    }

}
