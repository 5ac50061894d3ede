/*
 * Subclass of the pull-to-refresh layout that adds no behaviour; both constructors pass straight
 * to the parent.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh container of the app's list screens.
 */
public class SafeSmartRefreshLayout extends SmartRefreshLayout {

    public SafeSmartRefreshLayout(Context context) {
        super(context);
    }

    public SafeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
