package com.miletro.protect.mvp.presenter;

import a9.a_2;

import app.contract.CachedSleepModel;
import app.contract.SleepChartView;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import p8.b_2;

/**
 * Builds a SleepDayPresenter through its constructor, then fills its two error-handler fields.
 * Each get() call yields a new presenter.
 */
public final class SleepDayPresenterFactory implements b_2<SleepDayPresenter> {
  private final a_2<CachedSleepModel> dayModelProvider;

  private final a_2<SleepChartView> repositoryProvider;

  private final a_2<RxErrorHandler> mErrorHandlerProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  public SleepDayPresenterFactory(a_2<CachedSleepModel> dayModelProvider,
      a_2<SleepChartView> repositoryProvider,
      a_2<RxErrorHandler> mErrorHandlerProvider,
      a_2<RxErrorHandler> errorHandlerProvider) {
    this.dayModelProvider = dayModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * The handlers are set after construction, so the presenter constructor cannot use them. The
   * base-class field is filled before the subclass field, in the same order the members injector
   * uses.
   */
  @Override
  public SleepDayPresenter get() {
    SleepDayPresenter instance = newSleepDayPresenter(dayModelProvider.get(), repositoryProvider.get());
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SleepDayPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static SleepDayPresenterFactory create(
      a_2<CachedSleepModel> dayModelProvider,
      a_2<SleepChartView> repositoryProvider,
      a_2<RxErrorHandler> mErrorHandlerProvider,
      a_2<RxErrorHandler> errorHandlerProvider) {
    return new SleepDayPresenterFactory(dayModelProvider, repositoryProvider, mErrorHandlerProvider, errorHandlerProvider);
  }

  public static SleepDayPresenter newSleepDayPresenter(CachedSleepModel dayModel,
      SleepChartView repository) {
    return new SleepDayPresenter(dayModel, repository);
  }
}
