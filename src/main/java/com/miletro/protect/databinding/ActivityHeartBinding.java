/*
 * Implements ViewBinding with a SleepRelativeLayout root returned by getRoot, exposing no child
 * views and no inflate or bind factory.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.miletro.protect.widget.sleep.SleepRelativeLayout;

public final class ActivityHeartBinding implements ViewBinding {
    @NonNull
    private SleepRelativeLayout rootLayout;

    @Override
    @NonNull
    public SleepRelativeLayout getRoot() {
        return rootLayout;
    }
}
