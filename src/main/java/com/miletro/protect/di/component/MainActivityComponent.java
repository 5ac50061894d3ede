package com.miletro.protect.di.component;

import app.contract.UserInfoView;

import com.miletro.protect.ui.activity.MainActivity;
import com.common.module.di.component.AppComponent;

/**
 * Injects MainActivity. The builder takes a UserInfoView and the app component before build().
 */
public interface MainActivityComponent  {
  void inject(MainActivity activity);

  interface Builder {
    Builder view(UserInfoView mView);

    Builder appComponent(AppComponent appComponent);

    MainActivityComponent build();
  }
}
