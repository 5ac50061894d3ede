/*
 * Implements ViewBinding with a RelativeLayout root returned by getRoot, exposing no child views
 * and no inflate or bind factory.
 */
package com.miletro.protect.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
