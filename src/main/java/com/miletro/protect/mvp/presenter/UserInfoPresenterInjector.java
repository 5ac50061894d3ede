/*
 * Sets rxErrorHandler on an existing UserInfoPresenter from one provider; UserInfoPresenterFactory
 * reuses the static setter.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserInfoPresenterInjector implements MembersInjector<UserInfoPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public UserInfoPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(UserInfoPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(UserInfoPresenter instance) {
    // A second call replaces the handler with the provider's current value.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
