package com.miletro.protect.di.component;

import app.contract.HeartView;

import com.miletro.protect.ui.activity.HeartActivity;
import com.common.module.di.component.AppComponent;

/**
 * Injects HeartActivity. The builder takes a HeartView and the app component before build().
 */
public interface HeartActivityComponent  {
  void inject(HeartActivity activity);

  interface Builder {
    Builder view(HeartView mView);

    Builder appComponent(AppComponent appComponent);

    HeartActivityComponent build();
  }
}
