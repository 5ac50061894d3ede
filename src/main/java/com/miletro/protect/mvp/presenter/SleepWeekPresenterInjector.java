/*
 * Sets the errorHandler field on an existing SleepWeekPresenter from one provider;
 * SleepWeekPresenterFactory uses the static setter.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SleepWeekPresenterInjector implements MembersInjector<SleepWeekPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public SleepWeekPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(SleepWeekPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @Override
  public void injectMembers(SleepWeekPresenter instance) {
    // Each call reads the provider afresh and overwrites the previous handler.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
