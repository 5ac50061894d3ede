/*
 * Fills the two RxErrorHandler fields of an already built SleepDayPresenter. injectMembers just
 * delegates to inject, which takes one handler from each provider per call and assigns the
 * base-class field before the presenter's own.
 */
package com.miletro.protect.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class SleepDayPresenterMembersInjector implements MembersInjector<SleepDayPresenter> {
  private Provider<RxErrorHandler> mErrorHandlerProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  public SleepDayPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(SleepDayPresenter instance) {
    inject(instance);
  }

  public void inject(SleepDayPresenter instance) {
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Static and assigning the field directly, so SleepDayPresenterFactory can set the handler
   * without an instance of this injector.
   */
  public static void injectErrorHandler(SleepDayPresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}
