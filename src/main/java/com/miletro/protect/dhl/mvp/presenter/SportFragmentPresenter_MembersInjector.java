/*
 * Fills the handler targets of an existing SportFragmentPresenter from two providers.
 * injectMembers first passes the first provider's handler to
 * CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler. It then writes the second
 * provider's handler into the subclass's mErrorHandler through the static injectMErrorHandler, the
 * same pairing the factory's get uses.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportFragmentPresenter_MembersInjector implements MembersInjector<SportFragmentPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public SportFragmentPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<SportFragmentPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new SportFragmentPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  @Override
  public void injectMembers(SportFragmentPresenter instance) {
    // Both providers are asked on every call; whether the two targets share a handler depends on
    // how they are bound.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  // Writes only the field declared in SportFragmentPresenter and leaves any base-class target
  // untouched.
  public static void injectMErrorHandler(SportFragmentPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
