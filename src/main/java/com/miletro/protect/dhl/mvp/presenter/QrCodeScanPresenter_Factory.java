/*
 * Builds a QrCodeScanPresenter by running its constructor with the model and view taken from
 * providers, then setting mErrorHandler through QrCodeScanPresenter_MembersInjector. Because of
 * this order, the handler is null for the whole constructor and is ready only once get returns.
 * create wraps the three providers in a new factory, while newInstance skips the injection
 * entirely.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodeScanPresenter_Factory implements Factory<QrCodeScanPresenter> {
  private final Provider<QrCodeScanContract.Model> modelProvider;

  private final Provider<QrCodeScanContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public QrCodeScanPresenter_Factory(Provider<QrCodeScanContract.Model> modelProvider,
      Provider<QrCodeScanContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public QrCodeScanPresenter get() {
    // Model and view are fetched fresh on each call, so each get yields a separate presenter.
    QrCodeScanPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Must come after construction, because the field belongs to the instance just built.
    QrCodeScanPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static QrCodeScanPresenter_Factory create(
      Provider<QrCodeScanContract.Model> modelProvider,
      Provider<QrCodeScanContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new QrCodeScanPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static QrCodeScanPresenter newInstance(QrCodeScanContract.Model model,
      QrCodeScanContract.View rootView) {
    return new QrCodeScanPresenter(model, rootView);
  }
}
