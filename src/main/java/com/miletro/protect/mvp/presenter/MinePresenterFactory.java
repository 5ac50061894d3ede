/*
 * Builds MinePresenter objects. get() reads a MineDataModel and a MineView, constructs the
 * presenter with them, then sets rxErrorHandler through MinePresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.MineDataModel;
import app.contract.MineView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a new MinePresenter per get(). The MineDataModel and MineView go to the constructor,
 * and the handler is set afterwards.
 */
public final class MinePresenterFactory implements Factory<MinePresenter> {
  /**
   * Read first in get(), before mineConfigProvider, in the constructor's parameter order.
   */
  private final Provider<MineDataModel> mineModelProvider;

  private final Provider<MineView> mineConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public MinePresenterFactory(Provider<MineDataModel> mineModelProvider,
      Provider<MineView> mineConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mineModelProvider = mineModelProvider;
    this.mineConfigProvider = mineConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MinePresenterFactory create(Provider<MineDataModel> mineModelProvider,
      Provider<MineView> mineConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new MinePresenterFactory(mineModelProvider, mineConfigProvider, errorHandlerProvider);
  }

  /**
   * Returns a presenter without its handler; callers of this method must inject rxErrorHandler
   * themselves.
   */
  public static MinePresenter newInstance(MineDataModel mineModel, MineView mineConfig) {
    return new MinePresenter(mineModel, mineConfig);
  }

  @Override
  public MinePresenter get() {
    MinePresenter instance = newInstance(mineModelProvider.get(), mineConfigProvider.get());
    // Comes after construction, so rxErrorHandler is unset by this code while the constructor
    // runs.
    MinePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
