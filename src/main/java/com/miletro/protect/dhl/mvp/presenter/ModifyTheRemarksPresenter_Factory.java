package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

/**
 * Builds a ModifyTheRemarksPresenter: get constructs it from the model and view providers and then
 * sets its error handler through the members injector before returning it. Each get call asks all
 * three providers again. The static create wires the factory.
 */
public final class ModifyTheRemarksPresenter_Factory implements Factory<ModifyTheRemarksPresenter> {
  private final Provider<ModifyTheRemarksContract.Model> modelProvider;

  private final Provider<ModifyTheRemarksContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ModifyTheRemarksPresenter_Factory(
      Provider<ModifyTheRemarksContract.Model> modelProvider,
      Provider<ModifyTheRemarksContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ModifyTheRemarksPresenter get() {
    ModifyTheRemarksPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The handler is set after the constructor returns, so nothing in the constructor can rely on
    // it.
    ModifyTheRemarksPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ModifyTheRemarksPresenter_Factory create(
      Provider<ModifyTheRemarksContract.Model> modelProvider,
      Provider<ModifyTheRemarksContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ModifyTheRemarksPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Builds a presenter without field injection; its mErrorHandler stays null until
   * injectMErrorHandler is called.
   */
  public static ModifyTheRemarksPresenter newInstance(ModifyTheRemarksContract.Model model,
      ModifyTheRemarksContract.View rootView) {
    return new ModifyTheRemarksPresenter(model, rootView);
  }
}
