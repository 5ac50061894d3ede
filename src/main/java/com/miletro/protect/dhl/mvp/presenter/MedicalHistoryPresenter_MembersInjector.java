/*
 * Assigns the RxErrorHandler field of an existing MedicalHistoryPresenter, either from the stored
 * provider through injectMembers or from a given value through the static injectMErrorHandler,
 * which the factory calls directly.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class MedicalHistoryPresenter_MembersInjector implements MembersInjector<MedicalHistoryPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public MedicalHistoryPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<MedicalHistoryPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new MedicalHistoryPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(MedicalHistoryPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(MedicalHistoryPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which only works because this class shares the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
