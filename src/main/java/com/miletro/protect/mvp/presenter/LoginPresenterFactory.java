package com.miletro.protect.mvp.presenter;

import app.contract.SmsModel;
import app.contract.LoginView2;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Creates a new LoginPresenter per get(). The SmsModel and LoginView2 are constructor arguments,
 * and the handler follows.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<SmsModel> loginModelProvider;

  private final Provider<LoginView2> loginConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterFactory(Provider<SmsModel> loginModelProvider,
      Provider<LoginView2> loginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.loginModelProvider = loginModelProvider;
    this.loginConfigProvider = loginConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static LoginPresenterFactory create(Provider<SmsModel> loginModelProvider,
      Provider<LoginView2> loginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new LoginPresenterFactory(loginModelProvider, loginConfigProvider, errorHandlerProvider);
  }

  /**
   * Constructs only, leaving rxErrorHandler for the caller to set.
   */
  public static LoginPresenter newInstance(SmsModel loginModel, LoginView2 loginConfig) {
    return new LoginPresenter(loginModel, loginConfig);
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance(loginModelProvider.get(), loginConfigProvider.get());
    // Assigned after construction, so the constructor sees rxErrorHandler unset.
    LoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
