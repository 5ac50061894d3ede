/*
 * Builds AddFollowPresenter instances for Dagger from three providers. get() builds the presenter
 * from a model and a view, then sets its error handler through AddFollowPresenter_MembersInjector.
 * These are two steps because the constructor takes only the model and the view. Each get() call
 * queries all three providers again and returns a new presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings(
    value = {
        "unchecked",
        "rawtypes"
    }
)
public final class AddFollowPresenter_Factory implements Factory<AddFollowPresenter> {
  private final Provider<AddFollowContract.Model> modelProvider;

  private final Provider<AddFollowContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AddFollowPresenter_Factory(Provider<AddFollowContract.Model> modelProvider,
      Provider<AddFollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public AddFollowPresenter get() {
    AddFollowPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Must follow construction, because it writes into the instance just built.
    AddFollowPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is built until get() is called.
  public static AddFollowPresenter_Factory create(
      Provider<AddFollowContract.Model> modelProvider,
      Provider<AddFollowContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AddFollowPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  // Returns a presenter whose error handler is still unset; callers using this alone must inject
  // it themselves.
  public static AddFollowPresenter newInstance(AddFollowContract.Model model,
      AddFollowContract.View rootView) {
    return new AddFollowPresenter(model, rootView);
  }
}
