/*
 * Builds LoginPresenter objects from an SmsModel provider, an SmsLoginView provider and one
 * RxErrorHandler provider. get() constructs the presenter first, then sets its rxErrorHandler
 * through LoginPresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.SmsModel;
import app.contract.SmsLoginView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a new LoginPresenter per get(). The SmsModel and SmsLoginView are constructor arguments,
 * and the handler follows.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Read before loginConfigProvider in get(), matching the constructor's parameter order of model
   * then view.
   */
  private final Provider<SmsModel> loginModelProvider;

  private final Provider<SmsLoginView> loginConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterFactory(Provider<SmsModel> loginModelProvider,
      Provider<SmsLoginView> loginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.loginModelProvider = loginModelProvider;
    this.loginConfigProvider = loginConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static LoginPresenterFactory create(Provider<SmsModel> loginModelProvider,
      Provider<SmsLoginView> loginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginPresenterFactory(loginModelProvider, loginConfigProvider, errorHandlerProvider);
  }

  /**
   * Performs no field injection; a presenter made here has no handler until a caller injects one.
   */
  public static LoginPresenter newInstance(SmsModel loginModel, SmsLoginView loginConfig) {
    return new LoginPresenter(loginModel, loginConfig);
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance(loginModelProvider.get(), loginConfigProvider.get());
    // Runs after the constructor, so the constructor cannot use rxErrorHandler.
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
