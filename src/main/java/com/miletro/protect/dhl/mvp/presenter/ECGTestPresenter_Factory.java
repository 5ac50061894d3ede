/*
 * Dagger factory for ECGTestPresenter that takes four providers: model, view and two error handler
 * providers. get constructs the presenter from the model and view. It then injects the first
 * handler through BaseDataSyncPresenter_MembersInjector and the second through
 * ECGTestPresenter_MembersInjector, base class before subclass. The providers are only stored
 * until get runs.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ECGTestPresenter_Factory implements Factory<ECGTestPresenter> {
  private final Provider<ECGTestContract.Model> modelProvider;

  private final Provider<ECGTestContract.View> rootViewProvider;

  /**
   * Feeds BaseDataSyncPresenter_MembersInjector, not the field declared in ECGTestPresenter.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Feeds ECGTestPresenter's own mErrorHandler field.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public ECGTestPresenter_Factory(Provider<ECGTestContract.Model> modelProvider,
      Provider<ECGTestContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  @Override
  public ECGTestPresenter get() {
    ECGTestPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Base injection runs before the subclass one, the same order as
    // ECGTestPresenter_MembersInjector.injectMembers.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ECGTestPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    return instance;
  }

  public static ECGTestPresenter_Factory create(Provider<ECGTestContract.Model> modelProvider,
      Provider<ECGTestContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new ECGTestPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  public static ECGTestPresenter newInstance(ECGTestContract.Model model,
      ECGTestContract.View rootView) {
    return new ECGTestPresenter(model, rootView);
  }
}
