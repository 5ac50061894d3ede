/*
 * A RelativeLayout that never intercepts touch events, so each touch is dispatched to its children
 * first; the constructors only forward to RelativeLayout.
 */
package com.miletro.protect.widget.sleep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SleepRelativeLayout extends RelativeLayout {


    public SleepRelativeLayout(Context context) {
        super(context);
    }

    public SleepRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout's own onTouchEvent still runs when no child consumes the event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截子 view 的点击事件
        return false;
    }
}
