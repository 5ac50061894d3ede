/*
 * Builds a SleepMonthPresenter each time get() is called, constructing it from a SleepDataModel
 * and a SleepMonthView taken from their providers. It then sets the presenter's single
 * errorHandler field through SleepMonthPresenterMembersInjector. Unlike the day factory, no
 * base-class handler is injected here.
 */
package com.miletro.protect.mvp.presenter;

import javax.inject.Provider;

import app.contract.SleepMonthView;
import app.contract.SleepDataModel;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class SleepMonthPresenterFactory implements Factory<SleepMonthPresenter> {
  private final Provider<SleepDataModel> monthModelProvider;

  private final Provider<SleepMonthView> repositoryProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SleepMonthPresenterFactory(Provider<SleepDataModel> monthModelProvider,
      Provider<SleepMonthView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.monthModelProvider = monthModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SleepMonthPresenter get() {
    // Every call asks both providers again, so sharing depends on each provider.
    SleepMonthPresenter instance = newSleepMonthPresenter(monthModelProvider.get(), repositoryProvider.get());
    SleepMonthPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static SleepMonthPresenterFactory create(
      Provider<SleepDataModel> monthModelProvider,
      Provider<SleepMonthView> repositoryProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SleepMonthPresenterFactory(monthModelProvider, repositoryProvider, errorHandlerProvider);
  }

  /**
   * The presenter returned here has no error handler until injectErrorHandler is called.
   */
  public static SleepMonthPresenter newSleepMonthPresenter(SleepDataModel monthModel,
      SleepMonthView repository) {
    return new SleepMonthPresenter(monthModel, repository);
  }
}
