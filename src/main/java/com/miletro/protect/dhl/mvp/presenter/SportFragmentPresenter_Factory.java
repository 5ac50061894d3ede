/*
 * Builds a SportFragmentPresenter from model and view providers, then performs two handler
 * injections in a fixed order. The first provider's handler goes to
 * CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler. The second goes to
 * SportFragmentPresenter_MembersInjector.injectMErrorHandler, which writes this subclass's own
 * field. Providers are matched to injectors by position, so swapping the two constructor arguments
 * swaps where each handler lands. newInstance runs only the constructor.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportFragmentPresenter_Factory implements Factory<SportFragmentPresenter> {
  private final Provider<SportFragmentContract.Model> modelProvider;

  private final Provider<SportFragmentContract.View> rootViewProvider;

  // Its handler is passed to the CachedNetworkBasePresenter injector.
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  // Its handler is written to SportFragmentPresenter.mErrorHandler.
  private final Provider<RxErrorHandler> mErrorHandlerProvider2;

  public SportFragmentPresenter_Factory(Provider<SportFragmentContract.Model> modelProvider,
      Provider<SportFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
  }

  @Override
  public SportFragmentPresenter get() {
    // Neither handler is set yet while this constructor runs; both injections follow.
    SportFragmentPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SportFragmentPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider2.get());
    return instance;
  }

  public static SportFragmentPresenter_Factory create(
      Provider<SportFragmentContract.Model> modelProvider,
      Provider<SportFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider2) {
    return new SportFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
  }

  public static SportFragmentPresenter newInstance(SportFragmentContract.Model model,
      SportFragmentContract.View rootView) {
    return new SportFragmentPresenter(model, rootView);
  }
}
