/*
 * Assigns the RxErrorHandler field of an existing ModifyTheRemarksPresenter, either from the
 * stored provider through injectMembers or from a given value through the static
 * injectMErrorHandler that the factory calls.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class ModifyTheRemarksPresenter_MembersInjector implements MembersInjector<ModifyTheRemarksPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ModifyTheRemarksPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ModifyTheRemarksPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ModifyTheRemarksPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ModifyTheRemarksPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ModifyTheRemarksPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which only works because this class shares the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
