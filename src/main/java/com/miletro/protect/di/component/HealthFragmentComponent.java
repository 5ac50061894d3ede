/*
 * Contract for injecting HealthFragment. Its builder takes a HeartRateView and the AppComponent,
 * then build() returns a component that accepts the fragment.
 */
package com.miletro.protect.di.component;

import app.contract.HeartRateView;

import com.miletro.protect.ui.fragment.HealthFragment;
import com.common.module.di.component.AppComponent;

public interface HealthFragmentComponent  {
  void inject(HealthFragment fragment);

  interface Builder {
    Builder view(HeartRateView mView);

    Builder appComponent(AppComponent appComponent);

    HealthFragmentComponent build();
  }
}
