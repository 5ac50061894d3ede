/*
 * Binds the tv_name and tv_mac views of an ItemDeviceHolder row through ButterKnife and clears
 * them on unbind.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class ItemDeviceHolder_ViewBinding implements Unbinder {
  private ItemDeviceHolder holder;

  @UiThread
  public ItemDeviceHolder_ViewBinding(ItemDeviceHolder holder, View source) {
    this.holder = holder;

    // A missing id, or a view of another class, makes the lookup throw.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDeviceHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this reference first makes a repeated unbind throw at the check above.
    this.holder = null;

    holder.tvName = null;
    holder.tvMac = null;
  }
}
