/*
 * Fills the error-handler fields of a NewMainPresenter that has already been constructed, using
 * two RxErrorHandler providers. injectMembers takes one handler from each provider. The first goes
 * to CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler, and the second is written to
 * the presenter's mErrorHandler by this class's static injectMErrorHandler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewMainPresenter_MembersInjector implements MembersInjector<NewMainPresenter> {
  // Its handler is passed to the CachedNetworkBasePresenter injector, never to this class's own
  // field.
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  // Its handler is written to NewMainPresenter.mErrorHandler.
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public NewMainPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<NewMainPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new NewMainPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  // Each call asks both providers again, so whether the two targets share one handler depends on
  // how the providers are bound.
  @Override
  public void injectMembers(NewMainPresenter instance) {
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  public static void injectMErrorHandler(NewMainPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
