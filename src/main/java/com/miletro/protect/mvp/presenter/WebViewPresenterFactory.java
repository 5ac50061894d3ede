/*
 * Builds a WebViewPresenter on each get() call. The WebPageDataModel and WebPageView go to the
 * constructor. Four fields are then assigned in this order: rxErrorHandler, application,
 * webViewHelper and integrationManager. All four assignments use static setters of
 * WebViewPresenterInjector, which performs the same sequence in injectMembers. Six providers are
 * held, and each is read once per get() call.
 */
package com.miletro.protect.mvp.presenter;

import android.app.Application;

import app.contract.WebPageView;
import app.contract.WebPageDataModel;
import imageloader.AppDataStore;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final Provider<WebPageDataModel> webViewModelProvider;

  private final Provider<WebPageView> webViewConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  /**
   * Supplies the Application stored in the presenter's application field, not a constructor
   * argument.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Its type is AppDataStore, and the value ends up in the field named webViewHelper.
   */
  private final Provider<AppDataStore> webViewHelperProvider;

  private final Provider<IntegrationManager> integrationManagerProvider;

  public WebViewPresenterFactory(Provider<WebPageDataModel> webViewModelProvider,
      Provider<WebPageView> webViewConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppDataStore> webViewHelperProvider,
      Provider<IntegrationManager> integrationManagerProvider) {
    this.webViewModelProvider = webViewModelProvider;
    this.webViewConfigProvider = webViewConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.webViewHelperProvider = webViewHelperProvider;
    this.integrationManagerProvider = integrationManagerProvider;
  }

  public static WebViewPresenterFactory create(
      Provider<WebPageDataModel> webViewModelProvider,
      Provider<WebPageView> webViewConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<AppDataStore> webViewHelperProvider,
      Provider<IntegrationManager> integrationManagerProvider) {
    return new WebViewPresenterFactory(webViewModelProvider, webViewConfigProvider, errorHandlerProvider, applicationProvider, webViewHelperProvider, integrationManagerProvider);
  }

  /**
   * Sets none of the four injected fields; a caller must apply WebViewPresenterInjector before the
   * presenter uses them.
   */
  public static WebViewPresenter newInstance(WebPageDataModel webViewModel,
      WebPageView webViewConfig) {
    return new WebViewPresenter(webViewModel, webViewConfig);
  }

  @Override
  public WebViewPresenter get() {
    // The model provider is read before the view provider, following left-to-right argument
    // evaluation.
    WebViewPresenter instance = newInstance(webViewModelProvider.get(), webViewConfigProvider.get());
    // The four setters run after construction, so the constructor cannot use any of these fields;
    // keep this order in step with WebViewPresenterInjector.injectMembers.
    WebViewPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    WebViewPresenterInjector.injectApplication(instance, applicationProvider.get());
    WebViewPresenterInjector.injectWebViewHelper(instance, webViewHelperProvider.get());
    WebViewPresenterInjector.injectIntegrationManager(instance, integrationManagerProvider.get());
    return instance;
  }
}
