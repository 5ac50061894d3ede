package com.miletro.protect.di.component;

import app.contract.MainView;

import com.miletro.protect.ui.activity.MainActivity;
import com.common.module.di.component.AppComponent;

/**
 * Injects MainActivity. The builder takes a MainView and the app component before build().
 */
public interface MainActivityComponent  {
  void inject(MainActivity activity);

  interface Builder {
    Builder view(MainView mView);

    Builder appComponent(AppComponent appComponent);

    MainActivityComponent build();
  }
}
