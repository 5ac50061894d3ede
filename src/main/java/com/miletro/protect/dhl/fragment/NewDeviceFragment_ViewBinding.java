/*
 * Binds the fragment's device list, refresh layout, add button and empty text by view id. Any
 * lookup throws if its view is missing or has the wrong type. A click on the add button goes
 * through a debouncing listener to the fragment's onClick. unbind clears all four fields and the
 * listener, and it throws if called a second time.
 */
package com.miletro.protect.dhl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;
import com.miletro.protect.widget.SafeSmartRefreshLayout;

/**
 * Binds the device list, its refresh layout, the empty text and the add button; a click on the
 * add button goes to onClick.
 */
public class NewDeviceFragment_ViewBinding implements Unbinder {
  private NewDeviceFragment target;

  /**
   * Kept so that unbind can remove the click listener from the add button.
   */
  private View btnAddDeviceView;

  @UiThread
  public NewDeviceFragment_ViewBinding(final NewDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'deviceRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SafeSmartRefreshLayout.class);
    // The description text names both the field and the method, so an error message says what
    // needed this view.
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'btnAddDevice' and method 'onClick'");
    target.btnAddDevice = Utils.castView(view, R.id.btn_add_device, "field 'btnAddDevice'", Button.class);
    btnAddDeviceView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before passing
    // a click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDeviceFragment target = this.target;
    // The target is nulled right after this check, so a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;
    target.smartRefreshLayout = null;
    target.btnAddDevice = null;
    target.tvDefault = null;

    btnAddDeviceView.setOnClickListener(null);
    btnAddDeviceView = null;
  }
}
