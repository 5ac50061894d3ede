/*
 * Injects an existing ECGTestPresenter with two handlers, one from each provider. injectMembers
 * passes the first to BaseDataSyncPresenter_MembersInjector and the second to this class's static
 * injectMErrorHandler. ECGTestPresenter_Factory also calls that static method directly after
 * construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ECGTestPresenter_MembersInjector implements MembersInjector<ECGTestPresenter> {
  /**
   * Handler destined for the base presenter's injector.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Handler destined for ECGTestPresenter's own field.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public ECGTestPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<ECGTestPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new ECGTestPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  @Override
  public void injectMembers(ECGTestPresenter instance) {
    // The base class is injected first, then this class's field on the next line.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  public static void injectMErrorHandler(ECGTestPresenter instance, RxErrorHandler mErrorHandler) {
    // Sets only the field declared in ECGTestPresenter; the base class's injection happens
    // separately.
    instance.mErrorHandler = mErrorHandler;
  }
}
