/*
 * Butter Knife binding for BindDeviceDialog that resolves the required iv_back view, which the
 * message string ties to the ivBack field and an onClick method.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class BindDeviceDialog_ViewBinding implements Unbinder {

    @UiThread
    public BindDeviceDialog_ViewBinding(BindDeviceDialog target, View source) {
        View view;
        // Fails if iv_back is absent from source; castView then requires that view to be an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        ImageView ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
