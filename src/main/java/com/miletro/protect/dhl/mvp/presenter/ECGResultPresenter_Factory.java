/*
 * Dagger factory for ECGResultPresenter that stores a model provider, a view provider and an error
 * handler provider. get builds the presenter with newInstance from the model and view, then sets
 * its handler through ECGResultPresenter_MembersInjector. Every call to get fetches from each
 * provider again and returns a newly constructed presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.ECGResultContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ECGResultPresenter_Factory implements Factory<ECGResultPresenter> {
  private final Provider<ECGResultContract.Model> modelProvider;

  private final Provider<ECGResultContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ECGResultPresenter_Factory(Provider<ECGResultContract.Model> modelProvider,
      Provider<ECGResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ECGResultPresenter get() {
    // The handler is set only after construction, so the constructor runs without it.
    ECGResultPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    ECGResultPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ECGResultPresenter_Factory create(
      Provider<ECGResultContract.Model> modelProvider,
      Provider<ECGResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ECGResultPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ECGResultPresenter newInstance(ECGResultContract.Model model,
      ECGResultContract.View rootView) {
    return new ECGResultPresenter(model, rootView);
  }
}
