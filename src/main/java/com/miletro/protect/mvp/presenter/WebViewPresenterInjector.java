/*
 * Assigns four fields on an existing WebViewPresenter from four providers: the error handler, the
 * Application, an AppDataStore held as webViewHelper, and the IntegrationManager.
 * WebViewPresenterFactory calls each static setter in the same order as injectMembers.
 */
package com.miletro.protect.mvp.presenter;

import android.app.Application;

import imageloader.AppDataStore;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WebViewPresenterInjector implements MembersInjector<WebViewPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppDataStore> webViewHelperProvider;

  private Provider<IntegrationManager> integrationManagerProvider;

  public WebViewPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<AppDataStore> webViewHelperProvider,
      Provider<IntegrationManager> integrationManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.webViewHelperProvider = webViewHelperProvider;
    this.integrationManagerProvider = integrationManagerProvider;
  }

  /**
   * Plain field write; the value, including null, is stored as given.
   */
  public static void injectIntegrationManager(WebViewPresenter instance,
      IntegrationManager integrationManager) {
    instance.integrationManager = integrationManager;
  }

  public static void injectApplication(WebViewPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectErrorHandler(WebViewPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  /**
   * Stores the AppDataStore in a field named webViewHelper, matching the name of the parameter and
   * provider.
   */
  public static void injectWebViewHelper(WebViewPresenter instance,
      AppDataStore webViewHelper) {
    instance.webViewHelper = webViewHelper;
  }

  /**
   * Reads each provider once per call, in a fixed order, so a failing provider leaves the later
   * fields unassigned by that call.
   */
  @Override
  public void injectMembers(WebViewPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectWebViewHelper(instance, webViewHelperProvider.get());
    injectIntegrationManager(instance, integrationManagerProvider.get());
  }
}
