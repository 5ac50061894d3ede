/*
 * An image view that hides itself on any touch, acting as a tap-to-dismiss overlay.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PreviewImageView extends AppCompatImageView {

    public PreviewImageView(@NonNull Context context) {
        super(context);
    }

    public PreviewImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides on the first event of any kind, usually ACTION_DOWN, and returns true to consume it,
     * so the touch does not reach the views underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setVisibility(GONE);
        return true;
    }
}
