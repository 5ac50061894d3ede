package com.miletro.protect.widget.chart;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import i3.d_2;

import java.text.DecimalFormat;

import o3.e_2;

@SuppressLint("ViewConstructor")
public class RadarMarkerView extends MarkerView {

    private TextView contentView;
    private DecimalFormat valueFormat;

    @Override
    public void b(Entry entry, d_2 highlight) {
        // %% prints a literal percent sign, so the text reads as the formatted value, a space,
        // then "%".
        contentView.setText(String.format("%s %%", valueFormat.format(entry.d())));
        super.b(entry, highlight);
    }

    @Override
    public e_2 getOffset() {
        // The extra 10 px beyond the marker height leaves a gap between the marker and the point.
        return new e_2(-getWidth() / 2, -getHeight() - 10);
    }

}
