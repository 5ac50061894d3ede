/*
 * Builds a NewMainPresenter: get constructs it from the model and view providers, then performs
 * two field injections, first the superclass's handler from cachedErrorHandlerProvider through
 * CachedNetworkBasePresenter_MembersInjector, then this class's own mErrorHandler through
 * NewMainPresenter_MembersInjector. The two handlers come from separate providers, so they may be
 * different objects. create wires all four providers.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class NewMainPresenter_Factory implements Factory<NewMainPresenter> {
  private final Provider<NewMainContract.Model> modelProvider;

  private final Provider<NewMainContract.View> rootViewProvider;

  /**
   * Supplies the superclass's handler; kept apart from mErrorHandlerProvider because each class's
   * field is filled by its own injector.
   */
  private final Provider<RxErrorHandler> cachedErrorHandlerProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public NewMainPresenter_Factory(
      Provider<NewMainContract.Model> modelProvider,
      Provider<NewMainContract.View> rootViewProvider,
      Provider<RxErrorHandler> cachedErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.cachedErrorHandlerProvider = cachedErrorHandlerProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public NewMainPresenter get() {
    NewMainPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The superclass field is set before this class's own, and both come after the constructor, so
    // registerEvent runs with neither handler set.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, cachedErrorHandlerProvider.get());
    NewMainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static NewMainPresenter_Factory create(
      Provider<NewMainContract.Model> modelProvider,
      Provider<NewMainContract.View> rootViewProvider,
      Provider<RxErrorHandler> cachedErrorHandlerProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new NewMainPresenter_Factory(modelProvider, rootViewProvider, cachedErrorHandlerProvider, mErrorHandlerProvider);
  }

  /**
   * Builds a presenter with neither handler injected, though the constructor still registers the
   * RxBus subscription.
   */
  public static NewMainPresenter newInstance(NewMainContract.Model model,
      NewMainContract.View rootView) {
    return new NewMainPresenter(model, rootView);
  }
}
