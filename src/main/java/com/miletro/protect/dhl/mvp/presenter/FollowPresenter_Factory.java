/*
 * Creates a FollowPresenter by taking a model and a view from their providers, constructing the
 * presenter, and then writing an RxErrorHandler into its field through
 * FollowPresenter_MembersInjector. The static create and newInstance methods build either the
 * factory or a presenter with no handler set.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class FollowPresenter_Factory implements Factory<FollowPresenter> {
  private final Provider<FollowContract.Model> modelProvider;

  private final Provider<FollowContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FollowPresenter_Factory(Provider<FollowContract.Model> modelProvider,
      Provider<FollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public FollowPresenter get() {
    // The presenter exists before its handler is assigned, so its constructor cannot use
    // mErrorHandler; each get call reads all three providers again.
    FollowPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    FollowPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static FollowPresenter_Factory create(Provider<FollowContract.Model> modelProvider,
      Provider<FollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FollowPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static FollowPresenter newInstance(FollowContract.Model model,
      FollowContract.View rootView) {
    return new FollowPresenter(model, rootView);
  }
}
