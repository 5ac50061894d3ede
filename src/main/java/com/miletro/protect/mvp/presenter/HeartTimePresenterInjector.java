/*
 * Assigns the two RxErrorHandler targets on an existing HeartTimePresenter. The
 * mErrorHandlerProvider value goes to CachedNetworkBasePresenter_MembersInjector, then
 * errorHandlerProvider goes into rxErrorHandler. HeartTimePresenterFactory reuses only the static
 * injectErrorHandler.
 */
package com.miletro.protect.mvp.presenter;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HeartTimePresenterInjector implements MembersInjector<HeartTimePresenter> {
  private Provider<RxErrorHandler> mErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  public HeartTimePresenterInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(HeartTimePresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(HeartTimePresenter instance) {
    // Both providers are read on each call, in this order, and any earlier values are overwritten.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
