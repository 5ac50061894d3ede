/*
 * Describes injection for SleepDayFragment. The builder takes a SleepChartView and the
 * AppComponent, then build() returns a component that receives the fragment.
 */
package com.miletro.protect.di.component;

import app.contract.SleepChartView;

import com.miletro.protect.ui.fragment.SleepDayFragment;
import com.common.module.di.component.AppComponent;

public interface SleepDayFragmentComponent  {
  void inject(SleepDayFragment fragment);

  interface Builder {
    Builder view(SleepChartView mView);

    Builder appComponent(AppComponent appComponent);

    SleepDayFragmentComponent build();
  }
}
