/*
 * Builds MedicalHistoryModel objects on request. get() takes a repository manager from its
 * provider and passes it to the constructor through newInstance. It then sets the Gson and
 * Application fields with the static setters of MedicalHistoryModel_MembersInjector. The three
 * providers are kept as given and are asked for a value again on every get() call.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class MedicalHistoryModel_Factory implements Factory<MedicalHistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MedicalHistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MedicalHistoryModel get() {
    // The constructor runs before any field is set, so mGson and mApplication are still null while
    // it runs. Each call returns a new instance.
    MedicalHistoryModel instance = newInstance(repositoryManagerProvider.get());
    MedicalHistoryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MedicalHistoryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MedicalHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MedicalHistoryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MedicalHistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new MedicalHistoryModel(repositoryManager);
  }
}
