/*
 * Dagger factory that builds a fresh AboutPresenter on every get() and never caches one between
 * calls. Each of the six providers is asked again on each call, so whether the same model, view or
 * helper object comes back depends only on that provider. The four extra values go straight into
 * the presenter's package-visible fields, which is why this factory sits in the same package.
 * create() only wraps the constructor.
 */
package com.miletro.protect.mvp.presenter;

import android.app.Application;

import app.contract.AboutView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.miletro.protect.mvp.model.AboutModel;

import imageloader.AppDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a new AboutPresenter per get(): model and view go to the constructor, the other four
 * fields are set afterwards.
 */
public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  /**
   * Kept as providers rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<AboutModel> modelProvider;

  private final Provider<AboutView> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AppDataStore> dataStoreProvider;

  private final Provider<IntegrationManager> integrationManagerProvider;

  public AboutPresenterFactory(Provider<AboutModel> modelProvider,
      Provider<AboutView> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppDataStore> dataStoreProvider,
      Provider<IntegrationManager> integrationManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.integrationManagerProvider = integrationManagerProvider;
  }

  @Override
  public AboutPresenter get() {
    // Until the four assignments below run, those fields are null, so the AboutPresenter
    // constructor cannot rely on them.
    AboutPresenter instance = new AboutPresenter(modelProvider.get(), rootViewProvider.get());
    instance.rxErrorHandler = rxErrorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.integrationManager = integrationManagerProvider.get();
    return instance;
  }

  public static AboutPresenterFactory create(Provider<AboutModel> modelProvider,
      Provider<AboutView> rootViewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppDataStore> dataStoreProvider,
      Provider<IntegrationManager> integrationManagerProvider) {
    return new AboutPresenterFactory(modelProvider, rootViewProvider, rxErrorHandlerProvider,
        applicationProvider, dataStoreProvider, integrationManagerProvider);
  }
}
