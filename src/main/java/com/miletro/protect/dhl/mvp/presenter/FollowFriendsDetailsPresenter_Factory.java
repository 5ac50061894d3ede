/*
 * Creates a FollowFriendsDetailsPresenter from a model provider and a view provider, then fills
 * two error handler fields from two separate RxErrorHandler providers. The first handler goes to
 * the field declared by CachedNetworkBasePresenter and the second to the field declared by
 * FollowFriendsDetailsPresenter itself, so both classes hold a handler. All injection happens
 * after the constructor returns.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class FollowFriendsDetailsPresenter_Factory implements Factory<FollowFriendsDetailsPresenter> {
  private final Provider<FollowFriendsDetailsContract.Model> modelProvider;

  private final Provider<FollowFriendsDetailsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * Supplies the subclass's own field; it is separate from mErrorHandlerProvider and may hand out
   * a different object.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public FollowFriendsDetailsPresenter_Factory(Provider<FollowFriendsDetailsContract.Model> modelProvider,
      Provider<FollowFriendsDetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  @Override
  public FollowFriendsDetailsPresenter get() {
    FollowFriendsDetailsPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The base class field is filled before the subclass field, the same order the members
    // injector uses.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FollowFriendsDetailsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    return instance;
  }

  public static FollowFriendsDetailsPresenter_Factory create(
      Provider<FollowFriendsDetailsContract.Model> modelProvider,
      Provider<FollowFriendsDetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new FollowFriendsDetailsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  public static FollowFriendsDetailsPresenter newInstance(FollowFriendsDetailsContract.Model model,
      FollowFriendsDetailsContract.View rootView) {
    return new FollowFriendsDetailsPresenter(model, rootView);
  }
}
