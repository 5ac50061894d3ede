/*
 * Builds UserInfoPresenter objects. Each get() reads a UserApiModel and a UserView, passes them to
 * the constructor, then sets rxErrorHandler through UserInfoPresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.UserApiModel;
import app.contract.UserView;

import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  /**
   * Read before userInfoConfigProvider in get(), because arguments are evaluated left to right.
   */
  private final Provider<UserApiModel> userInfoModelProvider;

  private final Provider<UserView> userInfoConfigProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public UserInfoPresenterFactory(Provider<UserApiModel> userInfoModelProvider,
      Provider<UserView> userInfoConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.userInfoModelProvider = userInfoModelProvider;
    this.userInfoConfigProvider = userInfoConfigProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static UserInfoPresenterFactory create(
      Provider<UserApiModel> userInfoModelProvider,
      Provider<UserView> userInfoConfigProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new UserInfoPresenterFactory(userInfoModelProvider, userInfoConfigProvider, errorHandlerProvider);
  }

  /**
   * Calls only the constructor; a presenter made here has no rxErrorHandler set by this code.
   */
  public static UserInfoPresenter newInstance(UserApiModel userInfoModel, UserView userInfoConfig) {
    return new UserInfoPresenter(userInfoModel, userInfoConfig);
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = newInstance(userInfoModelProvider.get(), userInfoConfigProvider.get());
    // Follows construction, so the constructor runs without the handler.
    UserInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
