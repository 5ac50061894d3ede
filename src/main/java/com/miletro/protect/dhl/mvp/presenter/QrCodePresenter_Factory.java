/*
 * Builds a QrCodePresenter in two steps. get first constructs it from the model and view providers
 * through newInstance, then sets its mErrorHandler through QrCodePresenter_MembersInjector.
 * Because the handler is assigned only after the constructor returns, the presenter's constructor
 * always sees that field as null. create just wraps the three providers, and newInstance only runs
 * the constructor and leaves the handler unset.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodePresenter_Factory implements Factory<QrCodePresenter> {
  private final Provider<QrCodeContract.Model> modelProvider;

  private final Provider<QrCodeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public QrCodePresenter_Factory(Provider<QrCodeContract.Model> modelProvider,
      Provider<QrCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public QrCodePresenter get() {
    // Every get call asks all three providers again and returns a new presenter; this factory
    // keeps no instance.
    QrCodePresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    QrCodePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static QrCodePresenter_Factory create(Provider<QrCodeContract.Model> modelProvider,
      Provider<QrCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new QrCodePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static QrCodePresenter newInstance(QrCodeContract.Model model,
      QrCodeContract.View rootView) {
    return new QrCodePresenter(model, rootView);
  }
}
