/*
 * Assigns mErrorHandler on a RegistrationResultPresenter that already exists. injectMembers reads
 * one handler from the stored provider and delegates to the static injectMErrorHandler, the same
 * method the factory calls right after construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationResultPresenter_MembersInjector implements MembersInjector<RegistrationResultPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RegistrationResultPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<RegistrationResultPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new RegistrationResultPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(RegistrationResultPresenter instance) {
    // The provider is asked again on every call, so repeated injection may assign a different
    // handler.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  // Direct field write with no checks; a null handler is stored unchanged.
  public static void injectMErrorHandler(RegistrationResultPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
