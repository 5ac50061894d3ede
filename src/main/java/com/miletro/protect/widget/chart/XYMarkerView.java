package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import h3.c;

import i3.d_2;

import java.text.DecimalFormat;

import o3.e_2;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private TextView contentView;
    private c xFormatter;
    private DecimalFormat yFormat;

    @Override
    public void b(Entry entry, d_2 highlight) {
        // The x value goes through xFormatter with a null second argument. The y value goes
        // through yFormat.
        contentView.setText(String.format("x: %s, y: %s", xFormatter.a(entry.h(), null), yFormat.format(entry.d())));
        super.b(entry, highlight);
    }

    @Override
    public e_2 getOffset() {
        // Half the width to the left and the full height up, so the marker sits above the point.
        return new e_2(-getWidth() / 2, -getHeight());
    }

}
