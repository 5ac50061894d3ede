/*
 * Builds AiReportPresenter instances for Dagger. get() takes a model and a view from their
 * providers, constructs the presenter, then sets its error handler through
 * AiReportPresenter_MembersInjector, because the constructor does not take it. Each get() call
 * queries all three providers again and returns a new presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings(
    value = {
        "unchecked",
        "rawtypes"
    }
)
public final class AiReportPresenter_Factory implements Factory<AiReportPresenter> {
  private final Provider<AiReportContract.Model> modelProvider;

  private final Provider<AiReportContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AiReportPresenter_Factory(Provider<AiReportContract.Model> modelProvider,
      Provider<AiReportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public AiReportPresenter get() {
    AiReportPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Runs after construction, since it assigns a field on the finished instance.
    AiReportPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  // Stores the providers only; presenters are built later by get().
  public static AiReportPresenter_Factory create(
      Provider<AiReportContract.Model> modelProvider,
      Provider<AiReportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AiReportPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  // Leaves the error handler unset; the caller has to inject it separately.
  public static AiReportPresenter newInstance(AiReportContract.Model model,
      AiReportContract.View rootView) {
    return new AiReportPresenter(model, rootView);
  }
}
