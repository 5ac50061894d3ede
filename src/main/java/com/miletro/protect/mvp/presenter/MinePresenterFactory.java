package com.miletro.protect.mvp.presenter;

import app.contract.UserInfoModel2;
import app.contract.UserView2;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Returns a new MinePresenter per get(). The UserInfoModel2 and UserView2 go to the constructor,
 * and the handler is set afterwards.
 */
public final class MinePresenterFactory implements Factory<MinePresenter> {
  private final Provider<UserInfoModel2> mineModelProvider;

  private final Provider<UserView2> mineConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public MinePresenterFactory(Provider<UserInfoModel2> mineModelProvider,
      Provider<UserView2> mineConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mineModelProvider = mineModelProvider;
    this.mineConfigProvider = mineConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MinePresenterFactory create(Provider<UserInfoModel2> mineModelProvider,
      Provider<UserView2> mineConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new MinePresenterFactory(mineModelProvider, mineConfigProvider, errorHandlerProvider);
  }

  /**
   * Bypasses injection, so rxErrorHandler remains unset for direct callers.
   */
  public static MinePresenter newInstance(UserInfoModel2 mineModel, UserView2 mineConfig) {
    return new MinePresenter(mineModel, mineConfig);
  }

  @Override
  public MinePresenter get() {
    MinePresenter instance = newInstance(mineModelProvider.get(), mineConfigProvider.get());
    // Runs after the constructor, which therefore cannot rely on rxErrorHandler.
    MinePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
