package com.miletro.protect.di.component;

import app.contract.SleepWeekView;

import com.miletro.protect.ui.fragment.SleepWeekFragment;
import com.common.module.di.component.AppComponent;

/**
 * Injects SleepWeekFragment. The builder takes a SleepWeekView and the app component before
 * build().
 */
public interface SleepWeekFragmentComponent  {
  void inject(SleepWeekFragment fragment);

  interface Builder {
    Builder view(SleepWeekView mView);

    Builder appComponent(AppComponent appComponent);

    SleepWeekFragmentComponent build();
  }
}
