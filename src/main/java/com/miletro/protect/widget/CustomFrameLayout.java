/*
 * FrameLayout that consumes every touch event and reports a click only for a tap that lands in the
 * middle third of the screen on both axes. A gesture counts as a tap when the finger never moves
 * beyond the system touch slop between down and up. Clicks go to the listener stored by the
 * setOnClickListener override, not through View's own click handling.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.miletro.protect.utils.DisplayUtils;

public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Built lazily on the first tap from the screen size captured at construction; for a 1080x1920
     * screen it is (360, 640, 720, 1280), using integer division.
     */
    private RectF clickArea = null;

    /**
     * Reset on every ACTION_DOWN; once set it stays set until the next down.
     */
    private boolean hasMoved = false;
    protected float touchDownX, touchDownY;

    private OnClickListener clickListener;

    /**
     * Captured once when the view is created, so a later rotation or resize does not change the
     * click area.
     */
    protected int screenWidth = DisplayUtils.getScreenWidth();
    protected int screenHeight = DisplayUtils.getScreenHeight();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first, but its result is ignored and this method decides the
        // return value.
        super.onTouchEvent(event);

        // Truncated to int; these are view-local coordinates, and the click area is checked
        // against them.
        int curX = (int) event.getX();
        int curY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = curX;
                touchDownY = curY;
                hasMoved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Scaled for the display density of this view's context.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!hasMoved) {
                    if (Math.abs(touchDownX - event.getX()) > touchSlop || Math.abs(touchDownY - event.getY()) > touchSlop) {
                        hasMoved = true;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if (!hasMoved) {
                    if (clickArea == null) {
                        clickArea = new RectF(screenWidth / 3, screenHeight / 3, screenWidth * 2 / 3, screenHeight * 2 / 3);
                    }
                    // A tap outside the area is consumed too, without calling the listener.
                    if (clickArea.contains(curX, curY)) {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                        return true;
                    }
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }
}
