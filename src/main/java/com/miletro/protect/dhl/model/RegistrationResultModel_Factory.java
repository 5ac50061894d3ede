package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.b_2;

/**
 * Every get() returns a new RegistrationResultModel and calls get() on each of its three fields
 * again. Callers that need a single shared instance must keep it themselves.
 */
public final class RegistrationResultModel_Factory implements b_2<RegistrationResultModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public RegistrationResultModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider,
      a_2<Gson> mGsonProvider, a_2<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RegistrationResultModel get() {
    // The constructor runs before mGson and mApplication are injected. Inside it both are null, so
    // only later code may use them.
    RegistrationResultModel instance = newInstance(repositoryManagerProvider.get());
    RegistrationResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RegistrationResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RegistrationResultModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider, a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new RegistrationResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RegistrationResultModel newInstance(IntegrationManager2 repositoryManager) {
    return new RegistrationResultModel(repositoryManager);
  }
}
