/*
 * Dagger members injector that sets the error handler field of an existing DeleteAccountPresenter
 * from its provider. The factory calls the static injectMErrorHandler after construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountPresenter_MembersInjector implements MembersInjector<DeleteAccountPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public DeleteAccountPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<DeleteAccountPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new DeleteAccountPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DeleteAccountPresenter instance) {
    // Each call asks the provider afresh; whether the same handler comes back depends on how the
    // provider is scoped.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(DeleteAccountPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
