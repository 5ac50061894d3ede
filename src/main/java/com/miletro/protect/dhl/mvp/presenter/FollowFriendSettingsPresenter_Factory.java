/*
 * Builds a FollowFriendSettingsPresenter on request. It takes a model and a view from their
 * providers, constructs the presenter with them, and then assigns an RxErrorHandler through the
 * members injector. Construction comes first, so the handler is still unset while the presenter
 * constructor runs. The static create and newInstance methods build either the factory or a bare
 * presenter that has no handler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class FollowFriendSettingsPresenter_Factory implements Factory<FollowFriendSettingsPresenter> {
  private final Provider<FollowFriendSettingsContract.Model> modelProvider;

  private final Provider<FollowFriendSettingsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FollowFriendSettingsPresenter_Factory(
      Provider<FollowFriendSettingsContract.Model> modelProvider,
      Provider<FollowFriendSettingsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public FollowFriendSettingsPresenter get() {
    // Each call to get reads every provider again, so whether two presenters share a model, view
    // or handler depends on those providers.
    FollowFriendSettingsPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    FollowFriendSettingsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static FollowFriendSettingsPresenter_Factory create(
      Provider<FollowFriendSettingsContract.Model> modelProvider,
      Provider<FollowFriendSettingsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FollowFriendSettingsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static FollowFriendSettingsPresenter newInstance(FollowFriendSettingsContract.Model model,
      FollowFriendSettingsContract.View rootView) {
    return new FollowFriendSettingsPresenter(model, rootView);
  }
}
