package com.miletro.protect.mvp.presenter;

import a9.a_2;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import m8.b_2;

/**
 * Sets the base-class mErrorHandler first, then this class's rxErrorHandler, matching the order in
 * the factory.
 */
public final class SleepDayPresenterMembersInjector implements b_2<SleepDayPresenter> {
  private a_2<RxErrorHandler> mErrorHandlerProvider;

  private a_2<RxErrorHandler> errorHandlerProvider;

  @Override
  public void injectMembers(SleepDayPresenter instance) {
    inject(instance);
  }

  public void inject(SleepDayPresenter instance) {
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance. It writes the field directly.
   */
  public static void injectErrorHandler(SleepDayPresenter instance,
      RxErrorHandler errorHandler) {
    instance.rxErrorHandler = errorHandler;
  }
}
