/*
 * Sets mErrorHandler on an existing QrCodeScanPresenter. injectMembers pulls one handler from its
 * single provider and passes it to the static injectMErrorHandler, which the matching factory also
 * calls straight after construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodeScanPresenter_MembersInjector implements MembersInjector<QrCodeScanPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public QrCodeScanPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<QrCodeScanPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new QrCodeScanPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(QrCodeScanPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  // Overwrites any earlier handler without checks; a null argument is stored as is.
  public static void injectMErrorHandler(QrCodeScanPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
