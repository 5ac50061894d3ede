/*
 * Dagger factory that builds an ECGMainPresenter in two steps: newInstance passes the model and
 * view from their providers to the constructor, then ECGMainPresenter_MembersInjector sets the
 * error handler field. create and the constructor only store the three providers. Nothing is
 * fetched from them until get runs, and each get call asks every provider again and constructs a
 * new presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.ECGMainContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ECGMainPresenter_Factory implements Factory<ECGMainPresenter> {
  private final Provider<ECGMainContract.Model> modelProvider;

  private final Provider<ECGMainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ECGMainPresenter_Factory(Provider<ECGMainContract.Model> modelProvider,
      Provider<ECGMainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ECGMainPresenter get() {
    // Constructor arguments come first and the field second, so the presenter has no handler until
    // the next line runs.
    ECGMainPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    ECGMainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ECGMainPresenter_Factory create(
      Provider<ECGMainContract.Model> modelProvider,
      Provider<ECGMainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ECGMainPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ECGMainPresenter newInstance(ECGMainContract.Model model,
      ECGMainContract.View rootView) {
    return new ECGMainPresenter(model, rootView);
  }
}
