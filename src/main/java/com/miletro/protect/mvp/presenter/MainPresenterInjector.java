/*
 * Assigns both RxErrorHandler targets on an existing MainPresenter, first through
 * BaseDataSyncPresenter_MembersInjector and then into rxErrorHandler. MainPresenterFactory uses
 * only the static injectErrorHandler from this class.
 */
package com.miletro.protect.mvp.presenter;

import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainPresenterInjector implements MembersInjector<MainPresenter> {
  private Provider<RxErrorHandler> mErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  public MainPresenterInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static void injectErrorHandler(MainPresenter instance, RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Each call reads both providers in this order and overwrites earlier values.
    BaseDataSyncPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
