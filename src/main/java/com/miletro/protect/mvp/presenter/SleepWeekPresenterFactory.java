package com.miletro.protect.mvp.presenter;

import app.contract.SleepDataModel2;
import app.contract.SleepBarsView2;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a fresh SleepWeekPresenter per get(). The model and view go to the constructor, and the
 * error handler is set afterwards.
 */
public final class SleepWeekPresenterFactory implements Factory<SleepWeekPresenter> {
  private final Provider<SleepDataModel2> sleepWeekModelProvider;

  private final Provider<SleepBarsView2> sleepWeekConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SleepWeekPresenterFactory(Provider<SleepDataModel2> sleepWeekModelProvider,
      Provider<SleepBarsView2> sleepWeekConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.sleepWeekModelProvider = sleepWeekModelProvider;
    this.sleepWeekConfigProvider = sleepWeekConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SleepWeekPresenterFactory create(
      Provider<SleepDataModel2> sleepWeekModelProvider,
      Provider<SleepBarsView2> sleepWeekConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SleepWeekPresenterFactory(sleepWeekModelProvider, sleepWeekConfigProvider, errorHandlerProvider);
  }

  /**
   * Bypasses injection, so errorHandler stays unset unless the caller assigns it.
   */
  public static SleepWeekPresenter newInstance(SleepDataModel2 sleepWeekModel,
      SleepBarsView2 sleepWeekConfig) {
    return new SleepWeekPresenter(sleepWeekModel, sleepWeekConfig);
  }

  @Override
  public SleepWeekPresenter get() {
    SleepWeekPresenter instance = newInstance(sleepWeekModelProvider.get(), sleepWeekConfigProvider.get());
    // Field injection follows construction, so the constructor cannot rely on errorHandler being
    // set.
    SleepWeekPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
