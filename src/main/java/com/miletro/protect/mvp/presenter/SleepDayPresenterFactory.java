/*
 * Builds a ready SleepDayPresenter each time get() is called. It pulls a CachedSleepModel and a
 * SleepChartView from their providers for the constructor, then sets two RxErrorHandler fields:
 * the base presenter's field through CachedNetworkBasePresenter_MembersInjector, then the
 * presenter's own field through SleepDayPresenterMembersInjector. The two handlers come from
 * separate providers. The static helpers let callers build the factory or a bare presenter without
 * going through get().
 */
package com.miletro.protect.mvp.presenter;

import javax.inject.Provider;

import app.contract.CachedSleepModel;
import app.contract.SleepChartView;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class SleepDayPresenterFactory implements Factory<SleepDayPresenter> {
  private final Provider<CachedSleepModel> dayModelProvider;

  private final Provider<SleepChartView> repositoryProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SleepDayPresenterFactory(Provider<CachedSleepModel> dayModelProvider,
      Provider<SleepChartView> repositoryProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.dayModelProvider = dayModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SleepDayPresenter get() {
    // Each get() asks every provider again, so whether presenters share a model or view depends on
    // each provider.
    SleepDayPresenter instance = newSleepDayPresenter(dayModelProvider.get(), repositoryProvider.get());
    // The base-class field is filled first, then the subclass field, and each setter only assigns
    // its own field.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SleepDayPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static SleepDayPresenterFactory create(
      Provider<CachedSleepModel> dayModelProvider,
      Provider<SleepChartView> repositoryProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SleepDayPresenterFactory(dayModelProvider, repositoryProvider, mErrorHandlerProvider, errorHandlerProvider);
  }

  /**
   * Returns a presenter with neither error handler set, so callers must inject both afterwards, as
   * get() does.
   */
  public static SleepDayPresenter newSleepDayPresenter(CachedSleepModel dayModel,
      SleepChartView repository) {
    return new SleepDayPresenter(dayModel, repository);
  }
}
