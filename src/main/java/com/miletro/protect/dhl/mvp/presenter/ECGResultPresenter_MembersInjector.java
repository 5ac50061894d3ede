/*
 * Fills the error handler field of an ECGResultPresenter that has already been built.
 * injectMembers pulls a fresh handler from its provider on each call. The static
 * injectMErrorHandler accepts a handler directly and is also called by ECGResultPresenter_Factory
 * after construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ECGResultPresenter_MembersInjector implements MembersInjector<ECGResultPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ECGResultPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ECGResultPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ECGResultPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ECGResultPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ECGResultPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment: the earlier value is replaced, and null is stored as given.
    instance.mErrorHandler = mErrorHandler;
  }
}
