/*
 * Contract for injecting SleepActivity. A builder takes a SleepView and the AppComponent, and
 * build() yields a component whose inject receives the activity.
 */
package com.miletro.protect.di.component;

import app.contract.SleepView;

import com.miletro.protect.ui.activity.SleepActivity;
import com.common.module.di.component.AppComponent;

public interface SleepActivityComponent  {
  void inject(SleepActivity activity);

  interface Builder {
    Builder view(SleepView mView);

    Builder appComponent(AppComponent appComponent);

    SleepActivityComponent build();
  }
}
