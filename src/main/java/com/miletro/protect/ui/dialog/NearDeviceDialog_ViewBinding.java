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
 * Binds NearDeviceDialog's views and sends clicks on ivClose, btnRefresh, btnBind and layRootView
 * to its onClick. Each clicked view is kept in a field so unbind can detach its listener.
 */
public class NearDeviceDialog_ViewBinding implements Unbinder {
  private NearDeviceDialog target;

  private View ivCloseView;

  private View btnRefreshView;

  private View btnBindView;

  private View rootClickView;

  @UiThread
  public NearDeviceDialog_ViewBinding(NearDeviceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recyclerDevice, "field 'recyclerDevice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btnBind, "field 'btnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addDeviceContainer = Utils.findRequiredViewAsType(source, R.id.addDeviceContainer, "field 'addDeviceContainer'", RelativeLayout.class);
    target.bindDeviceContainer = Utils.findRequiredViewAsType(source, R.id.bindDeviceContainer, "field 'bindDeviceContainer'", RelativeLayout.class);
    // layRootView gets a click listener but no target field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.layRootView, "method 'onClick'");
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
    NearDeviceDialog target = this.target;
    // Unbinding twice throws instead of passing silently, so each binding may be unbound exactly
    // once.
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

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous classes.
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
