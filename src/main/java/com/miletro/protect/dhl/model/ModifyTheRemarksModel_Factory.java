package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.b_2;

/**
 * get() returns a fresh ModifyTheRemarksModel each time and calls get() on each of the three
 * fields. No instance is shared between calls.
 */
public final class ModifyTheRemarksModel_Factory implements b_2<ModifyTheRemarksModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public ModifyTheRemarksModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider,
      a_2<Gson> mGsonProvider, a_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ModifyTheRemarksModel get() {
    // The model is constructed first and its two fields are filled in afterwards. The constructor
    // therefore cannot rely on mGson or mApplication.
    ModifyTheRemarksModel instance = newInstance(repositoryManagerProvider.get());
    ModifyTheRemarksModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ModifyTheRemarksModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ModifyTheRemarksModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider, a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new ModifyTheRemarksModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ModifyTheRemarksModel newInstance(IntegrationManager2 repositoryManager) {
    return new ModifyTheRemarksModel(repositoryManager);
  }
}
