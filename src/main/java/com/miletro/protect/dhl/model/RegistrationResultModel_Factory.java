/*
 * Creates RegistrationResultModel objects. get() passes the repository manager from its provider
 * to the constructor through newInstance. It then assigns Gson and Application with the static
 * methods of RegistrationResultModel_MembersInjector. Each call returns a new model and reads
 * every provider again; create() only stores the providers.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class RegistrationResultModel_Factory implements Factory<RegistrationResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RegistrationResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RegistrationResultModel get() {
    // Constructor injection happens before field injection, so the constructor runs with mGson and
    // mApplication still null.
    RegistrationResultModel instance = newInstance(repositoryManagerProvider.get());
    RegistrationResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RegistrationResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RegistrationResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RegistrationResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson and mApplication are unset; only get() completes the injection.
   */
  public static RegistrationResultModel newInstance(IRepositoryManager repositoryManager) {
    return new RegistrationResultModel(repositoryManager);
  }
}
