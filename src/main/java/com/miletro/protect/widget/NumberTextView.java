/*
 * Text view that applies a typeface loaded through TypefaceCache after construction, whichever of
 * the three constructors is used.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.utils.TypefaceCache;

public class NumberTextView extends androidx.appcompat.widget.AppCompatTextView {


    public NumberTextView(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // The font is looked up by its asset file name through TypefaceCache; every constructor
        // calls this after super so the setting sticks.
        setTypeface(TypefaceCache.loadTypeface("BEBAS.ttf", context));
    }


    public NumberTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public NumberTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
