/*
 * Injects the year label and the nested month RecyclerView into an ItemYearHolder and releases
 * them on unbind.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class ItemYearHolder_ViewBinding implements Unbinder {
  private ItemYearHolder holder;

  @UiThread
  public ItemYearHolder_ViewBinding(ItemYearHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // recycler_month must exist and be a RecyclerView, or the lookup throws.
    holder.recyclerMonth = Utils.findRequiredViewAsType(source, R.id.recycler_month, "field 'recyclerMonth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemYearHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first is what makes a second unbind throw.
    this.holder = null;

    // After this, setData on the holder would fail on the null views.
    holder.tvName = null;
    holder.recyclerMonth = null;
  }
}
