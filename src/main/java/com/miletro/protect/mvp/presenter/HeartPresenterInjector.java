/*
 * Sets rxErrorHandler on an existing HeartPresenter; HeartPresenterFactory calls the static setter
 * during get().
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HeartPresenterInjector implements MembersInjector<HeartPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public HeartPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(HeartPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(HeartPresenter instance) {
    // Reads the provider afresh on each call, so injecting twice overwrites the first handler.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
