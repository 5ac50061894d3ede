/*
 * Implements ViewBinding with only a RelativeLayout root, returned by getRoot, and no child view
 * fields or factories.
 */
package com.miletro.protect.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
