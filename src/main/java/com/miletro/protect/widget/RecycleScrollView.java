/*
 * A ScrollView that takes a gesture away from its children once the finger moves vertically more
 * than the system touch slop. It records the down position, compares each move against it, and
 * otherwise defers to ScrollView's own interception.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecycleScrollView extends ScrollView {

    public RecycleScrollView(Context context) {
        super(context);
        // Each constructor reads the slop because the field has no other initialiser.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int downX;
    private int downY;
    private int touchSlop;

    /**
     * Only vertical distance counts: with a 16 px slop, a down at raw y 400 and a move to 420 give
     * 20 > 16, so the gesture is intercepted; horizontal movement alone never triggers it. An
     * exception during handling is logged and the event is not intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are screen-based, so this view's own scrolling does not
                    // shift the comparison.
                    int moveY = (int) ev.getRawY();
                    if (Math.abs(moveY - downY) > touchSlop) {
                        return true;
                    }
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollChangedListener {

    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
    }
}
