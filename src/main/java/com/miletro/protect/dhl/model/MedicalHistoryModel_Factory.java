package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.b_2;

/**
 * Every get() builds a new MedicalHistoryModel and calls get() again on all three fields. Nothing
 * is cached, so two calls give two separate models.
 */
public final class MedicalHistoryModel_Factory implements b_2<MedicalHistoryModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public MedicalHistoryModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider,
      a_2<Gson> mGsonProvider, a_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MedicalHistoryModel get() {
    // The model is built before its fields are set. mGson and mApplication are still null inside
    // the constructor, so the constructor must not use them.
    MedicalHistoryModel instance = newInstance(repositoryManagerProvider.get());
    MedicalHistoryModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MedicalHistoryModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MedicalHistoryModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider, a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new MedicalHistoryModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static MedicalHistoryModel newInstance(IntegrationManager2 repositoryManager) {
    return new MedicalHistoryModel(repositoryManager);
  }
}
