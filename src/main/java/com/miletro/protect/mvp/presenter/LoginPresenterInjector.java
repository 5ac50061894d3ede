/*
 * Sets rxErrorHandler on a LoginPresenter that already exists; LoginPresenterFactory calls the
 * static setter directly.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginPresenterInjector implements MembersInjector<LoginPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public LoginPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Replaces any earlier handler with the value the provider returns at this call.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
