/*
 * Implements ViewBinding with a root typed as plain View, returned by getRoot, with no child views
 * or factories.
 */
package com.miletro.protect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomWeekBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
