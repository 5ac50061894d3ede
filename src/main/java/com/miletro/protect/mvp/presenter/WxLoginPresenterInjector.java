/*
 * Sets rxErrorHandler on an existing WxLoginPresenter; WxLoginPresenterFactory calls the static
 * setter after construction.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WxLoginPresenterInjector implements MembersInjector<WxLoginPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public WxLoginPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(WxLoginPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(WxLoginPresenter instance) {
    // Replaces any earlier handler with the provider's current value.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
