/*
 * Resizes the first child of the activity's content view so that it ends at the bottom of the
 * visible window frame. assistActivity attaches a global layout listener. On each layout pass
 * where that bottom changes, the listener sets the child's height to the bottom if the gap to the
 * root view's height exceeds a quarter, or back to MATCH_PARENT otherwise.
 */
package com.miletro.protect.dhl.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * In a full-screen (or translucent status bar) activity, adjustResize does not shrink the content
 * when the soft keyboard opens. This resizes the content view to the visible height instead.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Must run after the content view is set. With no child, getChildAt returns null and the
        // next line throws.
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a 2000px root and a visible bottom of 1200, the difference is 800, which
            // exceeds 500, so the height becomes 1200. A bottom of 1900 leaves 100 and restores
            // MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
