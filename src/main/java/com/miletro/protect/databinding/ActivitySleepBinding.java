/*
 * Implements ViewBinding with a root of the app's SleepRelativeLayout type, returned by getRoot;
 * it offers no child views or factories.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.miletro.protect.widget.sleep.SleepRelativeLayout;

public final class ActivitySleepBinding implements ViewBinding {
  @NonNull
  private SleepRelativeLayout rootView;

  @Override
  @NonNull
  public SleepRelativeLayout getRoot() {
    return rootView;
  }
}
