/*
 * Builds a MainPresenter on each get() call: the ConfigModel and MainView are read from providers
 * and passed to the constructor, then two RxErrorHandler values are assigned. The
 * mErrorHandlerProvider value goes through
 * BaseDataSyncPresenter_MembersInjector.injectMErrorHandler, and errorHandlerProvider goes into
 * rxErrorHandler through MainPresenterInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.ConfigModel;
import app.contract.MainView;

import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new MainPresenter per get(). The ConfigModel and MainView go to the constructor,
 * then two RxErrorHandler fields are set.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final Provider<ConfigModel> mainModelProvider;

  private final Provider<MainView> mainConfigProvider;

  /**
   * Has the same type as errorHandlerProvider but a different target; a mix-up between the two
   * would still compile.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public MainPresenterFactory(Provider<ConfigModel> mainModelProvider,
      Provider<MainView> mainConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mainModelProvider = mainModelProvider;
    this.mainConfigProvider = mainConfigProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MainPresenterFactory create(Provider<ConfigModel> mainModelProvider,
      Provider<MainView> mainConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new MainPresenterFactory(mainModelProvider, mainConfigProvider, mErrorHandlerProvider, errorHandlerProvider);
  }

  /**
   * Calls only the constructor; neither handler is set on the result by this code.
   */
  public static MainPresenter newInstance(ConfigModel mainModel, MainView mainConfig) {
    return new MainPresenter(mainModel, mainConfig);
  }

  @Override
  public MainPresenter get() {
    // Model is read before view, because Java evaluates arguments left to right.
    MainPresenter instance = newInstance(mainModelProvider.get(), mainConfigProvider.get());
    // Both assignments follow construction, so the presenter's constructor cannot rely on either
    // handler.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MainPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
