/*
 * Builds a new HealthPresenter on each get() call. A HealthDataModel and a HeartRateView are read
 * from their providers and passed to the constructor. The presenter's rxErrorHandler is then set
 * through HealthPresenterInjector.injectErrorHandler. Only one handler is assigned here, whereas
 * the Device and Main factories assign two.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.HealthDataModel;
import app.contract.HeartRateView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HealthPresenterFactory implements Factory<HealthPresenter> {
  private final Provider<HealthDataModel> healthModelProvider;

  /**
   * Holds the HeartRateView that becomes the second constructor argument, read just after
   * healthModelProvider.
   */
  private final Provider<HeartRateView> healthConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public HealthPresenterFactory(Provider<HealthDataModel> healthModelProvider,
      Provider<HeartRateView> healthConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.healthModelProvider = healthModelProvider;
    this.healthConfigProvider = healthConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static HealthPresenterFactory create(Provider<HealthDataModel> healthModelProvider,
      Provider<HeartRateView> healthConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new HealthPresenterFactory(healthModelProvider, healthConfigProvider, errorHandlerProvider);
  }

  /**
   * Skips field injection, so the returned presenter has no rxErrorHandler set by this code.
   */
  public static HealthPresenter newInstance(HealthDataModel healthModel,
      HeartRateView healthConfig) {
    return new HealthPresenter(healthModel, healthConfig);
  }

  @Override
  public HealthPresenter get() {
    HealthPresenter instance = newInstance(healthModelProvider.get(), healthConfigProvider.get());
    // Follows construction, so the HealthPresenter constructor runs before rxErrorHandler is
    // assigned.
    HealthPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
