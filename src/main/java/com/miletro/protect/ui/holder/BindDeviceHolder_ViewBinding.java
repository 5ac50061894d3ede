/*
 * Connects a BindDeviceHolder to its row layout for ButterKnife. The constructor finds each bound
 * view in the row by id and stores it in the holder's matching field, and unbind clears those
 * fields again. unbind must follow construction and can run only once.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class BindDeviceHolder_ViewBinding implements Unbinder {
  private BindDeviceHolder holder;

  @UiThread
  public BindDeviceHolder_ViewBinding(BindDeviceHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // the layout must contain all nine views.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    holder.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    holder.ivDeviceStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'ivDeviceStatus'", ImageView.class);
    holder.tvPowerValue = Utils.findRequiredViewAsType(source, R.id.tv_power_value, "field 'tvPowerValue'", TextView.class);
    holder.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    holder.ivSettingIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_icon, "field 'ivSettingIcon'", ImageView.class);
    holder.btnBindDevice = Utils.findRequiredViewAsType(source, R.id.btn_bind_device, "field 'btnBindDevice'", Button.class);
    holder.llRootDevice = Utils.findRequiredViewAsType(source, R.id.ll_root_device, "field 'llRootDevice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind reaches the check above and throws.
    this.holder = null;

    // Nulling the fields drops the holder's references to the row's views.
    holder.tvName = null;
    holder.tvMac = null;
    holder.tvDeviceStatus = null;
    holder.ivDeviceStatus = null;
    holder.tvPowerValue = null;
    holder.ivDeviceIcon = null;
    holder.ivSettingIcon = null;
    holder.btnBindDevice = null;
    holder.llRootDevice = null;
  }
}
