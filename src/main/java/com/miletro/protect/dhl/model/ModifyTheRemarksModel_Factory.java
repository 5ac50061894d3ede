/*
 * Produces ModifyTheRemarksModel objects on demand. get() first builds the model through
 * newInstance with the repository manager from its provider. It then hands the Gson and
 * Application values to the static setters of ModifyTheRemarksModel_MembersInjector. The providers
 * are stored unchanged and queried on each get().
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ModifyTheRemarksModel_Factory implements Factory<ModifyTheRemarksModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ModifyTheRemarksModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ModifyTheRemarksModel get() {
    // The fields are set only after the constructor returns, so the constructor must not read
    // mGson or mApplication.
    ModifyTheRemarksModel instance = newInstance(repositoryManagerProvider.get());
    ModifyTheRemarksModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ModifyTheRemarksModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ModifyTheRemarksModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Only stores the providers; no model is built until get() is called.
    return new ModifyTheRemarksModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ModifyTheRemarksModel newInstance(IRepositoryManager repositoryManager) {
    return new ModifyTheRemarksModel(repositoryManager);
  }
}
