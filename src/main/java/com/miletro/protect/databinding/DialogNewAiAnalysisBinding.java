/*
 * Stores a LinearLayout root and returns it from getRoot to satisfy ViewBinding; it exposes no
 * child views.
 */
package com.miletro.protect.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNewAiAnalysisBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
