/*
 * Produces HeartPresenter instances from three providers. get() reads the model and the view
 * first, then writes rxErrorHandler through HeartPresenterInjector's static setter.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.HeartDataModel;
import app.contract.HeartView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a new HeartPresenter per get(). The HeartDataModel and HeartView go to the
 * constructor, and the handler is set afterwards.
 */
public final class HeartPresenterFactory implements Factory<HeartPresenter> {
  /**
   * Read first in get(), ahead of heartConfigProvider, because Java evaluates the newInstance
   * arguments left to right.
   */
  private final Provider<HeartDataModel> heartModelProvider;

  private final Provider<HeartView> heartConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public HeartPresenterFactory(Provider<HeartDataModel> heartModelProvider,
      Provider<HeartView> heartConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.heartModelProvider = heartModelProvider;
    this.heartConfigProvider = heartConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static HeartPresenterFactory create(Provider<HeartDataModel> heartModelProvider,
      Provider<HeartView> heartConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new HeartPresenterFactory(heartModelProvider, heartConfigProvider, errorHandlerProvider);
  }

  /**
   * Constructs without field injection; a caller using it must set the handler itself, for example
   * with HeartPresenterInjector.injectMembers.
   */
  public static HeartPresenter newInstance(HeartDataModel heartModel, HeartView heartConfig) {
    return new HeartPresenter(heartModel, heartConfig);
  }

  @Override
  public HeartPresenter get() {
    HeartPresenter instance = newInstance(heartModelProvider.get(), heartConfigProvider.get());
    // Must stay after newInstance, since it writes into the object that call returns.
    HeartPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
