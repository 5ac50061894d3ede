package com.miletro.protect.dhl.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.miletro.protect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects CompleteUserInfoDialog's two buttons to its onViewClicked method and undoes that on
 * unbind. Both buttons use debounced click listeners, so fast repeat taps are dropped.
 */
public class CompleteUserInfoDialog_ViewBinding implements Unbinder {
    private CompleteUserInfoDialog target;

    private View viewLater;

    private View viewUpdate;

    @UiThread
    public CompleteUserInfoDialog_ViewBinding(CompleteUserInfoDialog target) {
        // Looks the buttons up in the window's decor view, so the dialog's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteUserInfoDialog_ViewBinding(final CompleteUserInfoDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message text names the method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onViewClicked'");
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
        viewUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener is cleared from each view so the button no longer holds a path back to the
        // dialog.
        viewLater.setOnClickListener(null);
        viewLater = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
