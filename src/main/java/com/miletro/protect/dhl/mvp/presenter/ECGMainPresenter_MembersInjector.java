/*
 * Sets the error handler field on an ECGMainPresenter that already exists. injectMembers fetches a
 * handler from the stored provider each time it runs. The static injectMErrorHandler takes the
 * handler directly, which is how ECGMainPresenter_Factory reuses it right after constructing the
 * presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ECGMainPresenter_MembersInjector implements MembersInjector<ECGMainPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ECGMainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ECGMainPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ECGMainPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ECGMainPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ECGMainPresenter instance, RxErrorHandler mErrorHandler) {
    // Overwrites any handler the presenter held before; a null argument leaves the field null.
    instance.mErrorHandler = mErrorHandler;
  }
}
