package com.miletro.protect.mvp.presenter;

import app.contract.LoginModel2;
import app.contract.LoginView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a new WxLoginPresenter per get(). The LoginModel2 and LoginView go to the constructor,
 * and the handler is set afterwards.
 */
public final class WxLoginPresenterFactory implements Factory<WxLoginPresenter> {
  private final Provider<LoginModel2> wxLoginModelProvider;

  private final Provider<LoginView> wxLoginConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public WxLoginPresenterFactory(Provider<LoginModel2> wxLoginModelProvider,
      Provider<LoginView> wxLoginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.wxLoginModelProvider = wxLoginModelProvider;
    this.wxLoginConfigProvider = wxLoginConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static WxLoginPresenterFactory create(
      Provider<LoginModel2> wxLoginModelProvider,
      Provider<LoginView> wxLoginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new WxLoginPresenterFactory(wxLoginModelProvider, wxLoginConfigProvider, errorHandlerProvider);
  }

  /**
   * Bypasses injection, so rxErrorHandler stays unset unless the caller assigns it.
   */
  public static WxLoginPresenter newInstance(LoginModel2 wxLoginModel, LoginView wxLoginConfig) {
    return new WxLoginPresenter(wxLoginModel, wxLoginConfig);
  }

  @Override
  public WxLoginPresenter get() {
    WxLoginPresenter instance = newInstance(wxLoginModelProvider.get(), wxLoginConfigProvider.get());
    // Runs after the constructor, which therefore cannot use rxErrorHandler.
    WxLoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
