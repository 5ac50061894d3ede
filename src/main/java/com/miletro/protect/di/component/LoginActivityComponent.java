package com.miletro.protect.di.component;

import app.contract.LoginView2;

import com.miletro.protect.dhl.activity.LoginActivity;
import com.common.module.di.component.AppComponent;

/**
 * Injects LoginActivity. The builder takes a LoginView2 and the app component before build().
 */
public interface LoginActivityComponent  {
  void inject(LoginActivity activity);

  interface Builder {
    Builder view(LoginView2 mView);

    Builder appComponent(AppComponent appComponent);

    LoginActivityComponent build();
  }
}
