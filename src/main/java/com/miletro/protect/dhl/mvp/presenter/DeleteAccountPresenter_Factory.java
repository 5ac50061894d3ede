/*
 * Dagger factory that creates a DeleteAccountPresenter on each get call. It resolves the model and
 * view, constructs the presenter through newInstance, and then sets its error handler through
 * DeleteAccountPresenter_MembersInjector so that the request observers receive a handler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountPresenter_Factory implements Factory<DeleteAccountPresenter> {
  private final Provider<DeleteAccountContract.Model> modelProvider;

  private final Provider<DeleteAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public DeleteAccountPresenter_Factory(Provider<DeleteAccountContract.Model> modelProvider,
      Provider<DeleteAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    // The constructor runs before injection, so the error handler is still null inside the
    // constructor.
    DeleteAccountPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    DeleteAccountPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static DeleteAccountPresenter_Factory create(
      Provider<DeleteAccountContract.Model> modelProvider,
      Provider<DeleteAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new DeleteAccountPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Builds the presenter without injection; a presenter made only this way keeps a null error
   * handler until one is assigned.
   */
  public static DeleteAccountPresenter newInstance(DeleteAccountContract.Model model,
      DeleteAccountContract.View rootView) {
    return new DeleteAccountPresenter(model, rootView);
  }
}
