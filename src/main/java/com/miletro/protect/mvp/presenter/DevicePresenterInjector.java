/*
 * Sets the two RxErrorHandler targets on an existing DevicePresenter. injectMembers first hands
 * the mErrorHandlerProvider value to BaseDataSyncPresenter_MembersInjector, then sets
 * rxErrorHandler. DevicePresenterFactory calls the static injectErrorHandler directly rather than
 * using an instance of this class.
 */
package com.miletro.protect.mvp.presenter;

import com.common.module.http.rxerror.core.RxErrorHandler;

import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DevicePresenterInjector implements MembersInjector<DevicePresenter> {
  private Provider<RxErrorHandler> mErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  public DevicePresenterInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Writes the field with no check, so a null handler is stored as given.
   */
  public static void injectErrorHandler(DevicePresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  /**
   * Reads both providers on each call and overwrites earlier values; the presenter must already be
   * constructed.
   */
  @Override
  public void injectMembers(DevicePresenter instance) {
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
