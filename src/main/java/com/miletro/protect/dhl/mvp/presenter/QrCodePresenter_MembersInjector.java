/*
 * Sets the mErrorHandler field of an existing QrCodePresenter. injectMembers takes one handler
 * from the provider and hands it to the static injectMErrorHandler. QrCodePresenter_Factory also
 * calls that static method directly right after construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodePresenter_MembersInjector implements MembersInjector<QrCodePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public QrCodePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<QrCodePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new QrCodePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(QrCodePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  // Plain field write with no null check, so passing null leaves the presenter without a handler.
  public static void injectMErrorHandler(QrCodePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
