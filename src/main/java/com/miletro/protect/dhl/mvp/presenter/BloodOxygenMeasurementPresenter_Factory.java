/*
 * Dagger factory that builds a new BloodOxygenMeasurementPresenter on each get call. It pulls a
 * model and a view from their providers, constructs the presenter through newInstance, and then
 * fills in the error handler fields. It holds two RxErrorHandler providers because the base class
 * and the subclass each declare a handler field, and each field is injected separately.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodOxygenMeasurementPresenter_Factory implements Factory<BloodOxygenMeasurementPresenter> {
  private final Provider<BloodOxygenMeasurementContract.Model> modelProvider;

  private final Provider<BloodOxygenMeasurementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public BloodOxygenMeasurementPresenter_Factory(
      Provider<BloodOxygenMeasurementContract.Model> modelProvider,
      Provider<BloodOxygenMeasurementContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  @Override
  public BloodOxygenMeasurementPresenter get() {
    // Constructor arguments are resolved first, because field injection can only happen once the
    // instance exists.
    BloodOxygenMeasurementPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The base class field is set before the subclass field, in the same order the members
    // injector uses. Each provider's get is called once per presenter.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BloodOxygenMeasurementPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    return instance;
  }

  public static BloodOxygenMeasurementPresenter_Factory create(
      Provider<BloodOxygenMeasurementContract.Model> modelProvider,
      Provider<BloodOxygenMeasurementContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new BloodOxygenMeasurementPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  /**
   * Plain constructor call with no field injection, so a caller that uses it directly must set
   * both handlers itself.
   */
  public static BloodOxygenMeasurementPresenter newInstance(BloodOxygenMeasurementContract.Model model,
      BloodOxygenMeasurementContract.View rootView) {
    return new BloodOxygenMeasurementPresenter(model, rootView);
  }
}
