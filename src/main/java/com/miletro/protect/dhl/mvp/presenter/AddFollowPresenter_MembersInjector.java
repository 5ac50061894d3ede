/*
 * Fills the error handler field of an AddFollowPresenter that has already been built.
 * injectMembers takes a fresh handler from the provider on each call. The static
 * injectMErrorHandler writes a given handler directly, and AddFollowPresenter_Factory calls it.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings(
    value = {
        "unchecked",
        "rawtypes"
    }
)
public final class AddFollowPresenter_MembersInjector implements MembersInjector<AddFollowPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AddFollowPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AddFollowPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AddFollowPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AddFollowPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(AddFollowPresenter instance,
      RxErrorHandler mErrorHandler) {
    // A direct field write works because the field is package-private and this class is in the
    // same package.
    instance.mErrorHandler = mErrorHandler;
  }
}
