/*
 * Butter Knife binding for MainActivity. The constructor finds main_tab_bar in the given root view
 * and assigns it to mainTabBar, failing if the view is absent or of another type. unbind clears
 * that field and may run only once; a second call throws IllegalStateException.
 */
package com.miletro.protect.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.miletro.protect.widget.navigate.NavigateTabBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.main_tab_bar, "field 'mainTabBar'", NavigateTabBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTabBar = null;
    }
}
