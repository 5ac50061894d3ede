/*
 * Text view that applies a typeface loaded through TypefaceCache in every constructor and, on each
 * size change, paints its text with a horizontal LinearGradient shader. The gradient is rebuilt
 * from the new width each time, so it always spans the view from left to right.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.miletro.protect.utils.TypefaceCache;

public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(TypefaceCache.loadTypeface("sourceziti.ttf", context));
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        TextPaint textPaint = getPaint();
        int[] colors = new int[]{Color.rgb(0xff, 0x48, 0x48), Color.rgb(0xff, 0x48, 0x48),
                Color.rgb(0xff, 0x48, 0x48), Color.rgb(0xff, 0x48, 0x48),
                Color.rgb(0xff, 0x48, 0x48)};

        // With null positions the five stops are spread evenly from x = 0 to x = w; CLAMP repeats
        // the edge colours outside that range.
        Shader textShader = new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP);
        textPaint.setShader(textShader);
    }
}
