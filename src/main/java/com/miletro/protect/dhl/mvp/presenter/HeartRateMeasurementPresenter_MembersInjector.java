/*
 * Fills both error handler fields of an existing HeartRateMeasurementPresenter. It sets the field
 * inherited from BaseDataSyncPresenter through that class's injector, then the field declared in
 * the presenter itself. Each call to injectMembers reads each stored provider once.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class HeartRateMeasurementPresenter_MembersInjector implements MembersInjector<HeartRateMeasurementPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public HeartRateMeasurementPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<HeartRateMeasurementPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new HeartRateMeasurementPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  @Override
  public void injectMembers(HeartRateMeasurementPresenter instance) {
    // The base field is set first, then the subclass field; each comes from its own provider, so
    // the two need not refer to the same handler.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  public static void injectMErrorHandler(HeartRateMeasurementPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
