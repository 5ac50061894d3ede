/*
 * Injects the single tv_name view into an ItemMonthHolder and releases it on unbind.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class ItemMonthHolder_ViewBinding implements Unbinder {
  private ItemMonthHolder holder;

  @UiThread
  public ItemMonthHolder_ViewBinding(ItemMonthHolder holder, View source) {
    this.holder = holder;

    // Throws if the row has no tv_name view or it is not a TextView.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMonthHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind throws above.
    this.holder = null;

    holder.tvName = null;
  }
}
