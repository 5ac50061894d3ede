/*
 * Sets the error handler field on a FeedbackPresenter after it has been constructed. injectMembers
 * asks its provider for a handler on every call. The static injectMErrorHandler takes one directly
 * and is shared with FeedbackPresenter_Factory.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public FeedbackPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new FeedbackPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(FeedbackPresenter instance, RxErrorHandler mErrorHandler) {
    // Replaces any earlier handler; a null argument is stored as null.
    instance.mErrorHandler = mErrorHandler;
  }
}
