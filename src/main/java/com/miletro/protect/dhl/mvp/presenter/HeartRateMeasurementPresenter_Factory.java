/*
 * Creates a HeartRateMeasurementPresenter from a model provider and a view provider, then fills
 * two error handler fields from two separate RxErrorHandler providers. The first handler goes to
 * the field declared by BaseDataSyncPresenter and the second to the field declared by
 * HeartRateMeasurementPresenter itself, so both classes hold a handler. All injection happens
 * after the constructor returns.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class HeartRateMeasurementPresenter_Factory implements Factory<HeartRateMeasurementPresenter> {
  private final Provider<HeartRateMeasurementContract.Model> modelProvider;

  private final Provider<HeartRateMeasurementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Supplies the subclass's own field; it is separate from mErrorHandlerProvider and may hand out
   * a different object.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public HeartRateMeasurementPresenter_Factory(
      Provider<HeartRateMeasurementContract.Model> modelProvider,
      Provider<HeartRateMeasurementContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  @Override
  public HeartRateMeasurementPresenter get() {
    HeartRateMeasurementPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The base class field is filled before the subclass field, the same order the members
    // injector uses.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HeartRateMeasurementPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    return instance;
  }

  public static HeartRateMeasurementPresenter_Factory create(
      Provider<HeartRateMeasurementContract.Model> modelProvider,
      Provider<HeartRateMeasurementContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new HeartRateMeasurementPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  public static HeartRateMeasurementPresenter newInstance(HeartRateMeasurementContract.Model model,
      HeartRateMeasurementContract.View rootView) {
    return new HeartRateMeasurementPresenter(model, rootView);
  }
}
