/*
 * Exposes a SleepRelativeLayout as the root of a view binding; getRoot returns whatever the
 * rootView field holds.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.miletro.protect.widget.sleep.SleepRelativeLayout;

public final class ViewSleepWeekBinding implements ViewBinding {
  @NonNull
  private SleepRelativeLayout rootView;

  @Override
  @NonNull
  public SleepRelativeLayout getRoot() {
    return rootView;
  }
}
