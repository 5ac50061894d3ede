/*
 * Implements ViewBinding with only a LinearLayoutCompat root, returned by getRoot, exposing no
 * child views or factory methods.
 */
package com.miletro.protect.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class AdapterNewAddMsgBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
