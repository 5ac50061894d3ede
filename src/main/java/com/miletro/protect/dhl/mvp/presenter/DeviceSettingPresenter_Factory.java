/*
 * Dagger factory that builds a DeviceSettingPresenter on each get call. It resolves the model and
 * view, constructs the presenter through newInstance, and then sets the error handler through
 * DeviceSettingPresenter_MembersInjector; the query and unbind observers rely on that handler.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingPresenter_Factory implements Factory<DeviceSettingPresenter> {
  private final Provider<DeviceSettingContract.Model> modelProvider;

  private final Provider<DeviceSettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public DeviceSettingPresenter_Factory(Provider<DeviceSettingContract.Model> modelProvider,
      Provider<DeviceSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public DeviceSettingPresenter get() {
    // Injection happens right after construction, so the handler is null only while the
    // constructor runs.
    DeviceSettingPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    DeviceSettingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  /**
   * Stores the providers without resolving them; nothing is fetched until get is called.
   */
  public static DeviceSettingPresenter_Factory create(
      Provider<DeviceSettingContract.Model> modelProvider,
      Provider<DeviceSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new DeviceSettingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Constructor-only path with no field injection.
   */
  public static DeviceSettingPresenter newInstance(DeviceSettingContract.Model model,
      DeviceSettingContract.View rootView) {
    return new DeviceSettingPresenter(model, rootView);
  }
}
