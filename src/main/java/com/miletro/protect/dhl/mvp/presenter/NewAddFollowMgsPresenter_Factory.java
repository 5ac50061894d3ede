/*
 * Builds a NewAddFollowMgsPresenter: get constructs it from the model and view providers and then
 * sets its error handler through the members injector before returning it. Each get call asks all
 * three providers again. The static create wires the factory.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class NewAddFollowMgsPresenter_Factory implements Factory<NewAddFollowMgsPresenter> {
  private final Provider<NewAddFollowMgsContract.Model> modelProvider;

  private final Provider<NewAddFollowMgsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public NewAddFollowMgsPresenter_Factory(
      Provider<NewAddFollowMgsContract.Model> modelProvider,
      Provider<NewAddFollowMgsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public NewAddFollowMgsPresenter get() {
    NewAddFollowMgsPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Injection runs after construction, so the constructor cannot use mErrorHandler.
    NewAddFollowMgsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static NewAddFollowMgsPresenter_Factory create(
      Provider<NewAddFollowMgsContract.Model> modelProvider,
      Provider<NewAddFollowMgsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new NewAddFollowMgsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Builds a presenter without field injection; its mErrorHandler stays null until
   * injectMErrorHandler is called.
   */
  public static NewAddFollowMgsPresenter newInstance(NewAddFollowMgsContract.Model model,
      NewAddFollowMgsContract.View rootView) {
    return new NewAddFollowMgsPresenter(model, rootView);
  }
}
