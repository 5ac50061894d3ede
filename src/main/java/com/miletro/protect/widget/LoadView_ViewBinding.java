/*
 * Binding class that ButterKnife uses for LoadView: the constructor finds the required Lottie
 * child in source and assigns it to target, and unbind clears it again.
 */
package com.miletro.protect.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;

public class LoadView_ViewBinding implements Unbinder {
    private LoadView target;

    @UiThread
    public LoadView_ViewBinding(LoadView target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is not a LottieAnimationView.
        target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottieAnimation, "field 'lottieAnimation'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieAnimation = null;
    }
}
