package com.miletro.protect.dhl.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomTipDialog_ViewBinding implements Unbinder {
    private CustomTipDialog target;

    private View viewLater;

    private View viewUpdate;

    @UiThread
    public CustomTipDialog_ViewBinding(CustomTipDialog target) {
        // Binds against the decor view, so the window must already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomTipDialog_ViewBinding(final CustomTipDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131298160, "field 'tvTitle'", TextView.class);
        target.tvUpdateDescription = Utils.findRequiredViewAsType(source, 2131298161, "field 'tvUpdateDescription'", TextView.class);
        view = Utils.findRequiredView(source, 2131296669, "field 'btnLater' and method 'onViewClicked'");
        // One lookup serves both the field and the click handler.
        target.btnLater = Utils.castView(view, 2131296669, "field 'btnLater'", TextView.class);
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296672, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, 2131296672, "field 'btnUpdate'", TextView.class);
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
        // A local copy is kept, so the fields can still be cleared after this.target is nulled.
        CustomTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The views are nulled before the listeners are detached, and any later access through the
        // dialog then sees null.
        target.tvTitle = null;
        target.tvUpdateDescription = null;
        target.btnLater = null;
        target.btnUpdate = null;

        viewLater.setOnClickListener(null);
        viewLater = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
    }
}
