/*
 * Sets the error handler field of an existing AiReportPresenter. injectMembers takes a handler
 * from the provider on each call. The static injectMErrorHandler assigns a given handler directly,
 * and AiReportPresenter_Factory calls it.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings(
    value = {
        "unchecked",
        "rawtypes"
    }
)
public final class AiReportPresenter_MembersInjector implements MembersInjector<AiReportPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AiReportPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AiReportPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AiReportPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AiReportPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(AiReportPresenter instance, RxErrorHandler mErrorHandler) {
    // Works because the field is package-private and both classes share a package.
    instance.mErrorHandler = mErrorHandler;
  }
}
