/*
 * Dagger factory for FeedbackPresenter. get first calls newInstance with the model and view taken
 * from their providers. It then sets the error handler through FeedbackPresenter_MembersInjector
 * and returns a newly built presenter. create and the constructor just keep the three providers
 * for later get calls.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<FeedbackContract.Model> modelProvider;

  private final Provider<FeedbackContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FeedbackPresenter_Factory(Provider<FeedbackContract.Model> modelProvider,
      Provider<FeedbackContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The presenter exists without a handler until the injection on the next line.
    FeedbackPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    FeedbackPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static FeedbackPresenter_Factory create(Provider<FeedbackContract.Model> modelProvider,
      Provider<FeedbackContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FeedbackPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static FeedbackPresenter newInstance(FeedbackContract.Model model,
      FeedbackContract.View rootView) {
    return new FeedbackPresenter(model, rootView);
  }
}
