/*
 * A Dagger factory that builds a new SportPresenter on each call to get. The model and the view go
 * to the constructor through newInstance, and the error handler is then set on the field. create
 * only wraps the three providers, while newInstance builds a presenter without the error handler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportPresenter_Factory implements Factory<SportPresenter> {
  private final Provider<SportContract.Model> modelProvider;

  private final Provider<SportContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SportPresenter_Factory(Provider<SportContract.Model> modelProvider,
      Provider<SportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public SportPresenter get() {
    SportPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The handler is set after construction, so the constructor cannot use it.
    // SportPresenter.onDestroy sets it back to null.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    return instance;
  }

  public static SportPresenter_Factory create(
      Provider<SportContract.Model> modelProvider,
      Provider<SportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SportPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SportPresenter newInstance(SportContract.Model model,
      SportContract.View rootView) {
    return new SportPresenter(model, rootView);
  }
}
