/*
 * Writes an RxErrorHandler into the mErrorHandler field of an existing FollowPresenter.
 * injectMembers takes it from the stored provider, and the static injectMErrorHandler takes it
 * from the caller.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class FollowPresenter_MembersInjector implements MembersInjector<FollowPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FollowPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<FollowPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FollowPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(FollowPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * A direct field write that replaces any prior handler; FollowPresenter_Factory calls it right
   * after construction.
   */
  public static void injectMErrorHandler(FollowPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
