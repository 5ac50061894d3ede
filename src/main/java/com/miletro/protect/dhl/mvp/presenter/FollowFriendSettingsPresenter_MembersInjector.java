/*
 * Assigns an RxErrorHandler to the package-visible mErrorHandler field of a
 * FollowFriendSettingsPresenter that already exists. injectMembers takes the handler from the
 * stored provider, and the static injectMErrorHandler takes one from the caller.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class FollowFriendSettingsPresenter_MembersInjector implements MembersInjector<FollowFriendSettingsPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FollowFriendSettingsPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<FollowFriendSettingsPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FollowFriendSettingsPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(FollowFriendSettingsPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(FollowFriendSettingsPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the field directly and replaces any earlier value; the presenter factory calls this
    // right after construction.
    instance.mErrorHandler = mErrorHandler;
  }
}
