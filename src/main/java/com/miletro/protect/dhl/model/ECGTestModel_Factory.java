/*
 * Creates ECGTestModel instances. get() constructs each one with a repository manager from its
 * provider, then sets Gson and Application through ECGTestModel_MembersInjector's static setters.
 * Every call returns a separate model and asks each provider once.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ECGTestModel_Factory implements Factory<ECGTestModel> {
  /**
   * Asked in each get(), so every model may receive a different manager, depending on the
   * provider.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGTestModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ECGTestModel get() {
    // Built first, so ECGTestModel's constructor runs before either field is set.
    ECGTestModel instance = newInstance(repositoryManagerProvider.get());
    ECGTestModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // After this the model has both injected fields and is returned.
    ECGTestModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers without asking them for anything.
   */
  public static ECGTestModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGTestModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs without injection; the caller must set mGson and mApplication if it needs them.
   */
  public static ECGTestModel newInstance(IRepositoryManager repositoryManager) {
    return new ECGTestModel(repositoryManager);
  }
}
