package com.miletro.protect.mvp.presenter;

import a9.a_2;

import com.common.module.http.rxerror.core.RxErrorHandler;

import m8.b_2;

public final class SleepMonthPresenterMembersInjector implements b_2<SleepMonthPresenter> {
  private a_2<RxErrorHandler> errorHandlerProvider;

  @Override
  public void injectMembers(SleepMonthPresenter instance) {
    inject(instance);
  }

  public void inject(SleepMonthPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Static so the factory can set the field on an instance it just built, without needing an
   * injector.
   */
  public static void injectErrorHandler(SleepMonthPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
