/*
 * Builds WxLoginPresenter objects from a WxLoginDataModel provider and a WxLoginView provider.
 * After construction, get() sets rxErrorHandler through WxLoginPresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.WxLoginDataModel;
import app.contract.WxLoginView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a new WxLoginPresenter per get(). The WxLoginDataModel and WxLoginView go to the constructor,
 * and the handler is set afterwards.
 */
public final class WxLoginPresenterFactory implements Factory<WxLoginPresenter> {
  /**
   * Read first in get(), ahead of wxLoginConfigProvider, because arguments are evaluated left to
   * right.
   */
  private final Provider<WxLoginDataModel> wxLoginModelProvider;

  private final Provider<WxLoginView> wxLoginConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public WxLoginPresenterFactory(Provider<WxLoginDataModel> wxLoginModelProvider,
      Provider<WxLoginView> wxLoginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.wxLoginModelProvider = wxLoginModelProvider;
    this.wxLoginConfigProvider = wxLoginConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static WxLoginPresenterFactory create(
      Provider<WxLoginDataModel> wxLoginModelProvider,
      Provider<WxLoginView> wxLoginConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new WxLoginPresenterFactory(wxLoginModelProvider, wxLoginConfigProvider, errorHandlerProvider);
  }

  /**
   * Constructs with no field injection; the result has no rxErrorHandler until a caller sets one,
   * for example with WxLoginPresenterInjector.injectMembers.
   */
  public static WxLoginPresenter newInstance(WxLoginDataModel wxLoginModel, WxLoginView wxLoginConfig) {
    return new WxLoginPresenter(wxLoginModel, wxLoginConfig);
  }

  @Override
  public WxLoginPresenter get() {
    WxLoginPresenter instance = newInstance(wxLoginModelProvider.get(), wxLoginConfigProvider.get());
    // Must follow newInstance, because it writes into the instance that call returns.
    WxLoginPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
