/*
 * Connects one view of a HeartTimeFragment layout to the fragment's onViewClicked handler and
 * later disconnects it. The constructor runs on the UI thread against an inflated root; unbind can
 * succeed only once, since it nulls target and a second call throws.
 */
package com.miletro.protect.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletro.protect.R;

/**
 * Binds the action_button click to target.onViewClicked and keeps the view so unbind can detach
 * the listener again.
 */
public class HeartTimeFragment_ViewBinding implements Unbinder {
  private HeartTimeFragment target;

  private View llHeartSettingsView;

  @UiThread
  public HeartTimeFragment_ViewBinding(final HeartTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with this description in its message, when the layout has no
    // action_button.
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onViewClicked'");
    llHeartSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llHeartSettingsView.setOnClickListener(null);
    llHeartSettingsView = null;
  }
}
