package com.miletro.protect.mvp.presenter;

import a9.a_2;

import app.contract.SleepBarsView;
import app.contract.SleepDataModel;

import com.common.module.http.rxerror.core.RxErrorHandler;

import p8.b_2;

/**
 * Unlike the day factory, this sets only one error handler after construction. No base-class field
 * is injected.
 */
public final class SleepMonthPresenterFactory implements b_2<SleepMonthPresenter> {
  private final a_2<SleepDataModel> monthModelProvider;

  private final a_2<SleepBarsView> repositoryProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  public SleepMonthPresenterFactory(a_2<SleepDataModel> monthModelProvider,
      a_2<SleepBarsView> repositoryProvider,
      a_2<RxErrorHandler> errorHandlerProvider) {
    this.monthModelProvider = monthModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Each call builds a new presenter from fresh values of the model and repository fields, then
   * sets errorHandler.
   */
  @Override
  public SleepMonthPresenter get() {
    SleepMonthPresenter instance = newSleepMonthPresenter(monthModelProvider.get(), repositoryProvider.get());
    SleepMonthPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static SleepMonthPresenterFactory create(
      a_2<SleepDataModel> monthModelProvider,
      a_2<SleepBarsView> repositoryProvider,
      a_2<RxErrorHandler> errorHandlerProvider) {
    return new SleepMonthPresenterFactory(monthModelProvider, repositoryProvider, errorHandlerProvider);
  }

  public static SleepMonthPresenter newSleepMonthPresenter(SleepDataModel monthModel,
      SleepBarsView repository) {
    return new SleepMonthPresenter(monthModel, repository);
  }
}
