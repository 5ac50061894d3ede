/*
 * Implements ViewBinding with a LinearLayoutCompat root returned by getRoot, exposing no child
 * views and no inflate or bind factory.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ActivityMeasurementHeartBinding implements ViewBinding {
    @NonNull
    private LinearLayoutCompat rootLayout;

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
