/*
 * Dagger members injector that fills the error handler fields on an already constructed
 * BloodOxygenMeasurementPresenter. injectMembers sets the BaseDataSyncPresenter field from the
 * first provider and then this class's own field from the second. The factory also calls the
 * static injectMErrorHandler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodOxygenMeasurementPresenter_MembersInjector implements MembersInjector<BloodOxygenMeasurementPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public BloodOxygenMeasurementPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<BloodOxygenMeasurementPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new BloodOxygenMeasurementPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  @Override
  public void injectMembers(BloodOxygenMeasurementPresenter instance) {
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  public static void injectMErrorHandler(BloodOxygenMeasurementPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct field write, which works only because the field is package-private and this class is
    // in the same package.
    instance.mErrorHandler = mErrorHandler;
  }
}
