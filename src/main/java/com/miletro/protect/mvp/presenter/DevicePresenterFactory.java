/*
 * Builds a new DevicePresenter on each get() call. The DeviceDataModel and DeviceView come from
 * their providers and go to the constructor. Two RxErrorHandler values are then assigned through
 * static injector methods before the instance is returned. The four providers are fixed when the
 * factory is built and are shared by every later get() call.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.DeviceDataModel;
import app.contract.DeviceView;

import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DevicePresenterFactory implements Factory<DevicePresenter> {
  private final Provider<DeviceDataModel> deviceModelProvider;

  private final Provider<DeviceView> deviceConfigProvider;

  /**
   * Feeds BaseDataSyncPresenter_MembersInjector.injectMErrorHandler, while errorHandlerProvider
   * feeds rxErrorHandler. Both have type RxErrorHandler, so swapping them at a call site still
   * compiles but routes each value to the other target.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public DevicePresenterFactory(Provider<DeviceDataModel> deviceModelProvider,
      Provider<DeviceView> deviceConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.deviceModelProvider = deviceModelProvider;
    this.deviceConfigProvider = deviceConfigProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static DevicePresenterFactory create(Provider<DeviceDataModel> deviceModelProvider,
      Provider<DeviceView> deviceConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new DevicePresenterFactory(deviceModelProvider, deviceConfigProvider, mErrorHandlerProvider, errorHandlerProvider);
  }

  /**
   * Calls only the constructor, so an instance returned here has neither handler assigned by this
   * code; a caller must then apply DevicePresenterInjector itself.
   */
  public static DevicePresenter newInstance(DeviceDataModel deviceModel, DeviceView deviceConfig) {
    return new DevicePresenter(deviceModel, deviceConfig);
  }

  @Override
  public DevicePresenter get() {
    // The model provider is read before the view provider, because Java evaluates arguments left
    // to right.
    DevicePresenter instance = newInstance(deviceModelProvider.get(), deviceConfigProvider.get());
    // Runs after construction, so code inside the DevicePresenter constructor cannot see either
    // handler set by these two lines.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DevicePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
