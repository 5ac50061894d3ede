package com.miletro.protect.dhl.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.miletro.protect.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills CustomTipDialog's view fields and attaches debounced click handlers that forward to
 * onViewClicked. unbind reverses both steps. The two text views are looked up by the ids written
 * here, and each button view is stored both on the dialog and in this class.
 */
public class CustomTipDialog_ViewBinding implements Unbinder {
    private CustomTipDialog target;

    private View viewLater;

    private View viewUpdate;

    @UiThread
    public CustomTipDialog_ViewBinding(CustomTipDialog target) {
        // Binding against the decor view requires the dialog's content to be installed first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomTipDialog_ViewBinding(final CustomTipDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'tvTitle'", TextView.class);
        target.tvUpdateDescription = Utils.findRequiredViewAsType(source, R.id.tv_tip_description, "field 'tvUpdateDescription'", TextView.class);
        // Each button view is found once, stored on the dialog after a cast, and also kept here so
        // its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.btn_later, "field 'btnLater' and method 'onViewClicked'");
        target.btnLater = Utils.castView(view, R.id.btn_later, "field 'btnLater'", TextView.class);
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TextView.class);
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
        // The target is copied to a local before the field is cleared so that its view fields can
        // still be nulled. A second unbind throws.
        CustomTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
