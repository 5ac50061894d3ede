/*
 * Builds a MedicalHistoryPresenter: get constructs it from the model and view providers and then
 * sets its error handler through the members injector, so the field is filled before the instance
 * is returned. Each get call asks every provider again. The static create wires the factory from
 * its three providers.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class MedicalHistoryPresenter_Factory implements Factory<MedicalHistoryPresenter> {
  private final Provider<MedicalHistoryContract.Model> modelProvider;

  private final Provider<MedicalHistoryContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public MedicalHistoryPresenter_Factory(
      Provider<MedicalHistoryContract.Model> modelProvider,
      Provider<MedicalHistoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public MedicalHistoryPresenter get() {
    MedicalHistoryPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Field injection happens only after the constructor returns, so the constructor itself cannot
    // use mErrorHandler.
    MedicalHistoryPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static MedicalHistoryPresenter_Factory create(
      Provider<MedicalHistoryContract.Model> modelProvider,
      Provider<MedicalHistoryContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new MedicalHistoryPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * A presenter made here skips field injection and has a null mErrorHandler until
   * injectMErrorHandler is called on it.
   */
  public static MedicalHistoryPresenter newInstance(MedicalHistoryContract.Model model,
      MedicalHistoryContract.View rootView) {
    return new MedicalHistoryPresenter(model, rootView);
  }
}
