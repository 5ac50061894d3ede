/*
 * Fills the errorHandler field of an existing SleepMonthPresenter. Both injectMembers and inject
 * take one handler from the provider per call.
 */
package com.miletro.protect.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class SleepMonthPresenterMembersInjector implements MembersInjector<SleepMonthPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public SleepMonthPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(SleepMonthPresenter instance) {
    inject(instance);
  }

  public void inject(SleepMonthPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Static so the factory can set the field after construction without creating this injector.
   */
  public static void injectErrorHandler(SleepMonthPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
