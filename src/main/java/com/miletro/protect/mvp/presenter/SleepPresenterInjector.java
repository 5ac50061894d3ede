/*
 * Sets a single RxErrorHandler on an existing SleepPresenter. Unlike most presenters here, the
 * target field is named errorHandler rather than rxErrorHandler.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SleepPresenterInjector implements MembersInjector<SleepPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public SleepPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(SleepPresenter instance, RxErrorHandler errorHandler) {
    // Assigns the value exactly as given, including null.
    instance.errorHandler = errorHandler;
  }

  @Override
  public void injectMembers(SleepPresenter instance) {
    // Reads the provider on each call, so repeating injection replaces the handler.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
