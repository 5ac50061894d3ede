/*
 * Produces RegistrationResultPresenter instances from three providers. get calls newInstance with
 * the model and view, which only runs the constructor, and then assigns mErrorHandler through
 * RegistrationResultPresenter_MembersInjector. Because of that order, the constructor cannot rely
 * on the handler. create builds the factory from the providers without calling any of them.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationResultPresenter_Factory implements Factory<RegistrationResultPresenter> {
  private final Provider<RegistrationResultContract.Model> modelProvider;

  private final Provider<RegistrationResultContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RegistrationResultPresenter_Factory(
      Provider<RegistrationResultContract.Model> modelProvider,
      Provider<RegistrationResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Providers are only stored here; none is asked for a value until get runs.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public RegistrationResultPresenter get() {
    // Each call fetches a new model and view and creates a new presenter.
    RegistrationResultPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Runs after construction because it writes a field of the finished instance.
    RegistrationResultPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static RegistrationResultPresenter_Factory create(
      Provider<RegistrationResultContract.Model> modelProvider,
      Provider<RegistrationResultContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new RegistrationResultPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static RegistrationResultPresenter newInstance(RegistrationResultContract.Model model,
      RegistrationResultContract.View rootView) {
    return new RegistrationResultPresenter(model, rootView);
  }
}
