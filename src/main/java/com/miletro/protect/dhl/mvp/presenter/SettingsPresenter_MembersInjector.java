/*
 * Sets mErrorHandler on an existing SettingsPresenter. injectMembers fetches one handler from the
 * provider and passes it to the static injectMErrorHandler, which SettingsPresenter_Factory also
 * calls directly after building the presenter.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SettingsPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SettingsPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  // Overwrites the field without checks; a null handler is stored as is and later reaches
  // doLogout's observer.
  public static void injectMErrorHandler(SettingsPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
