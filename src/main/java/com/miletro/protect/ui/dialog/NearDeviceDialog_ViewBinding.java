/*
 * Constructed with the dialog and its root view, it fills the dialog's fields from views found
 * under that root; unbind is the only teardown and may run once, after which the dialog's bound
 * fields are null.
 */
package com.miletro.protect.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

/**
 * Binds NearDeviceDialog's views and sends clicks on ivClose, btnRefresh, btnBind and iv_back
 * to its onClick. Each clicked view is kept in a field so unbind can detach its listener.
 */
public class NearDeviceDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private NearDeviceDialog target;

  /**
   * Kept apart from the target's fields so unbind can still reach the views after those fields are
   * nulled.
   */
  private View ivCloseView;

  private View btnRefreshView;

  private View btnBindView;

  private View rootClickView;

  @UiThread
  public NearDeviceDialog_ViewBinding(NearDeviceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat clicks, and each click reaches the dialog's
    // onClick with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType both finds and casts, throwing if the view is missing or of another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addDeviceContainer = Utils.findRequiredViewAsType(source, R.id.add_device_container, "field 'addDeviceContainer'", RelativeLayout.class);
    target.bindDeviceContainer = Utils.findRequiredViewAsType(source, R.id.bind_device_container, "field 'bindDeviceContainer'", RelativeLayout.class);
    // iv_back gets a click listener but no target field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled first, so a second unbind hits the guard and
    // throws.
    NearDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.recyclerDevice = null;
    target.btnRefresh = null;
    target.tvDeviceName = null;
    target.btnBind = null;
    target.addDeviceContainer = null;
    target.bindDeviceContainer = null;

    // The listeners capture the dialog, so detaching them stops the views from holding it after
    // unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
