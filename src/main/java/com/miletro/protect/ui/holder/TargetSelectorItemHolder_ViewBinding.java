/*
 * Injects tv_target_name into a TargetSelectorItemHolder and clears it on unbind; unbind works
 * once per binding.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class TargetSelectorItemHolder_ViewBinding implements Unbinder {
  private TargetSelectorItemHolder holder;

  @UiThread
  public TargetSelectorItemHolder_ViewBinding(TargetSelectorItemHolder holder, View source) {
    this.holder = holder;

    // Throws if tv_target_name is absent or not a TextView.
    holder.tvTargetName = Utils.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tvTargetName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetSelectorItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field so that a repeated unbind throws at the check above.
    this.holder = null;

    holder.tvTargetName = null;
  }
}
