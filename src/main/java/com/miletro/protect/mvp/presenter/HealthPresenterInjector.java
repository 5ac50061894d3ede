/*
 * Assigns rxErrorHandler on an already built HealthPresenter from a single provider;
 * HealthPresenterFactory uses the static setter after construction.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HealthPresenterInjector implements MembersInjector<HealthPresenter> {
  private Provider<RxErrorHandler> errorHandlerProvider;

  public HealthPresenterInjector(Provider<RxErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(HealthPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(HealthPresenter instance) {
    // Replaces the field with whatever the provider returns at this call.
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
