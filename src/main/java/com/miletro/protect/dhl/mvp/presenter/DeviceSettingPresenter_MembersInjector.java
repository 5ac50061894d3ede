/*
 * Dagger members injector that sets the error handler field of an existing DeviceSettingPresenter
 * from one provider. injectMembers delegates to the static injectMErrorHandler, which the factory
 * also calls directly.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingPresenter_MembersInjector implements MembersInjector<DeviceSettingPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public DeviceSettingPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<DeviceSettingPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new DeviceSettingPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DeviceSettingPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(DeviceSettingPresenter instance,
      RxErrorHandler mErrorHandler) {
    // A later call overwrites any handler already set, and onDestroy clears the field again.
    instance.mErrorHandler = mErrorHandler;
  }
}
