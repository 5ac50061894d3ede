/*
 * A text view that applies the typeface TypefaceCache loads for the "sourceziti.ttf" font file in
 * each constructor.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.miletro.protect.utils.TypefaceCache;

public class SongTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SongTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    /**
     * Runs after super in every constructor, so this typeface replaces any typeface that XML
     * attributes or the style applied during construction.
     */
    private void applyCustomFont(Context context) {
        Typeface songTypeface = TypefaceCache.loadTypeface("sourceziti.ttf", context);
        setTypeface(songTypeface);
    }

    public SongTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public SongTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }
}
