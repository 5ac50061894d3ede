/*
 * Dagger factory for SleepPresenter: each get() asks the model and view providers again and builds
 * a new presenter, and create() only wraps the constructor.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.SleepView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.miletro.protect.mvp.model.SleepModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a new SleepPresenter per get(); the error handler is set after construction.
 */
public final class SleepPresenterFactory implements Factory<SleepPresenter> {
  private final Provider<SleepModel> modelProvider;

  private final Provider<SleepView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public SleepPresenterFactory(Provider<SleepModel> modelProvider,
      Provider<SleepView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SleepPresenter get() {
    SleepPresenter instance = new SleepPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler is passed in through SleepPresenterInjector after construction, so it is not
    // available while the SleepPresenter constructor runs.
    SleepPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static SleepPresenterFactory create(Provider<SleepModel> modelProvider,
      Provider<SleepView> rootViewProvider, Provider<RxErrorHandler> errorHandlerProvider) {
    return new SleepPresenterFactory(modelProvider, rootViewProvider, errorHandlerProvider);
  }
}
