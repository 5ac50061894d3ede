package com.miletro.protect.di.component;

import app.contract.SleepBarsView;

import com.miletro.protect.ui.fragment.SleepMonthFragment;
import com.common.module.di.component.AppComponent;

/**
 * Injects SleepMonthFragment. The builder takes a SleepBarsView and the app component before
 * build().
 */
public interface SleepMonthFragmentComponent  {
  void inject(SleepMonthFragment fragment);

  interface Builder {
    Builder view(SleepBarsView mView);

    Builder appComponent(AppComponent appComponent);

    SleepMonthFragmentComponent build();
  }
}
