/*
 * Connects the back and main views of RegistrationResultActivity to its onViewClicked, and
 * detaches them again in unbind. Each lookup throws if the id is missing from the given root, and
 * DebouncingOnClickListener drops rapid repeat taps.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class RegistrationResultActivity_ViewBinding implements Unbinder {
    private RegistrationResultActivity target;

    private View closeView;
    private View mainView;

    @UiThread
    public RegistrationResultActivity_ViewBinding(RegistrationResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationResultActivity_ViewBinding(RegistrationResultActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_view, "method 'onViewClicked'");
        mainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
        mainView.setOnClickListener(null);
        mainView = null;
    }
}
