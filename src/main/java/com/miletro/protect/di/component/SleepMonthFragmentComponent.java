package com.miletro.protect.di.component;

import app.contract.SleepMonthView;

import com.miletro.protect.ui.fragment.SleepMonthFragment;
import com.common.module.di.component.AppComponent;

/**
 * Injects SleepMonthFragment. The builder takes a SleepMonthView and the app component before
 * build().
 */
public interface SleepMonthFragmentComponent  {
  void inject(SleepMonthFragment fragment);

  interface Builder {
    Builder view(SleepMonthView mView);

    Builder appComponent(AppComponent appComponent);

    SleepMonthFragmentComponent build();
  }
}
