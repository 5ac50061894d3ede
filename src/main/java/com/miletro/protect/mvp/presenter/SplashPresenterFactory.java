/*
 * Produces a SplashPresenter on each get() call. The model and view are read from their providers
 * and passed to the constructor. The handler then goes into the presenter's errorHandler field
 * through SplashPresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.SplashDataModel;
import app.contract.SplashView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a new SplashPresenter per get(). The SplashDataModel and SplashView go to the
 * constructor in that order, and the handler is set afterwards.
 */
public final class SplashPresenterFactory implements Factory<SplashPresenter> {
  private final Provider<SplashDataModel> splashModelProvider;

  private final Provider<SplashView> splashConfigProvider;

  /**
   * Only read after the presenter exists, since the handler is set by field assignment and not
   * passed to the constructor.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SplashPresenterFactory(Provider<SplashDataModel> splashModelProvider,
      Provider<SplashView> splashConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.splashModelProvider = splashModelProvider;
    this.splashConfigProvider = splashConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SplashPresenterFactory create(Provider<SplashDataModel> splashModelProvider,
      Provider<SplashView> splashConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new SplashPresenterFactory(splashModelProvider, splashConfigProvider, errorHandlerProvider);
  }

  /**
   * Does no field injection; the returned presenter's errorHandler is not set by this code.
   */
  public static SplashPresenter newInstance(SplashDataModel splashModel,
      SplashView splashConfig) {
    return new SplashPresenter(splashModel, splashConfig);
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance = newInstance(splashModelProvider.get(), splashConfigProvider.get());
    // Writes errorHandler, not rxErrorHandler, as SplashPresenterInjector shows.
    SplashPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
