/*
 * Sets rxErrorHandler on an existing MinePresenter; MinePresenterFactory calls the static setter
 * during get().
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MinePresenterInjector implements MembersInjector<MinePresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public MinePresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(MinePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // Overwrites any earlier handler with the provider's current value.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
