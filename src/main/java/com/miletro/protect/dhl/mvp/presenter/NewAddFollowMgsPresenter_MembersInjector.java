/*
 * Assigns the RxErrorHandler field of an existing NewAddFollowMgsPresenter, either from the stored
 * provider through injectMembers or from a given value through the static injectMErrorHandler that
 * the factory calls.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class NewAddFollowMgsPresenter_MembersInjector implements MembersInjector<NewAddFollowMgsPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public NewAddFollowMgsPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<NewAddFollowMgsPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new NewAddFollowMgsPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(NewAddFollowMgsPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(NewAddFollowMgsPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which only works because this class shares the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
