/*
 * Builds SleepWeekPresenter objects from a SleepWeekDataModel and a SleepWeekView, then sets the
 * handler through SleepWeekPresenterInjector. That setter writes a field named errorHandler, not
 * rxErrorHandler.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.SleepWeekDataModel;
import app.contract.SleepWeekView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SleepWeekPresenterFactory implements Factory<SleepWeekPresenter> {
  /**
   * Read first in get(), ahead of sleepWeekConfigProvider, matching the constructor's order.
   */
  private final Provider<SleepWeekDataModel> sleepWeekModelProvider;

  private final Provider<SleepWeekView> sleepWeekConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SleepWeekPresenterFactory(Provider<SleepWeekDataModel> sleepWeekModelProvider,
      Provider<SleepWeekView> sleepWeekConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.sleepWeekModelProvider = sleepWeekModelProvider;
    this.sleepWeekConfigProvider = sleepWeekConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SleepWeekPresenterFactory create(
      Provider<SleepWeekDataModel> sleepWeekModelProvider,
      Provider<SleepWeekView> sleepWeekConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SleepWeekPresenterFactory(sleepWeekModelProvider, sleepWeekConfigProvider, errorHandlerProvider);
  }

  /**
   * Constructs without assigning errorHandler; a caller must inject it separately.
   */
  public static SleepWeekPresenter newInstance(SleepWeekDataModel sleepWeekModel,
      SleepWeekView sleepWeekConfig) {
    return new SleepWeekPresenter(sleepWeekModel, sleepWeekConfig);
  }

  @Override
  public SleepWeekPresenter get() {
    SleepWeekPresenter instance = newInstance(sleepWeekModelProvider.get(), sleepWeekConfigProvider.get());
    // Runs after construction, so the constructor cannot see the handler.
    SleepWeekPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
