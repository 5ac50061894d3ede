/*
 * Fills both error handler fields of an existing FollowFriendsDetailsPresenter. It sets the field
 * inherited from CachedNetworkBasePresenter through that class's injector, then the field declared
 * in the presenter itself. Each call to injectMembers reads each stored provider once.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class FollowFriendsDetailsPresenter_MembersInjector implements MembersInjector<FollowFriendsDetailsPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public FollowFriendsDetailsPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  public static MembersInjector<FollowFriendsDetailsPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new FollowFriendsDetailsPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  @Override
  public void injectMembers(FollowFriendsDetailsPresenter instance) {
    // The base field is set first, then the subclass field; each comes from its own provider, so
    // the two need not refer to the same handler.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider2.get());
  }

  public static void injectMErrorHandler(FollowFriendsDetailsPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
