package com.miletro.protect.di.component;

import app.contract.SmsLoginView;

import com.miletro.protect.dhl.activity.LoginActivity;
import com.common.module.di.component.AppComponent;

/**
 * Injects LoginActivity. The builder takes a SmsLoginView and the app component before build().
 */
public interface LoginActivityComponent  {
  void inject(LoginActivity activity);

  interface Builder {
    Builder view(SmsLoginView mView);

    Builder appComponent(AppComponent appComponent);

    LoginActivityComponent build();
  }
}
