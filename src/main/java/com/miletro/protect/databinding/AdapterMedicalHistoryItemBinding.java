/*
 * Implements ViewBinding with only a LinearLayoutCompat root, returned by getRoot; it exposes no
 * child views and no inflate or bind factories.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class AdapterMedicalHistoryItemBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
