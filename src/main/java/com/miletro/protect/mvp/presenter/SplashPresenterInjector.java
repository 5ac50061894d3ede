/*
 * Assigns errorHandler on an existing SplashPresenter; SplashPresenterFactory calls the static
 * setter after construction.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SplashPresenterInjector implements MembersInjector<SplashPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public SplashPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(SplashPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Overwrites the field with the provider's value at each call.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
