/*
 * Dagger factory for AiReportModel. It constructs the model from the repository manager provider,
 * then assigns Gson and Application through AiReportModel_MembersInjector. A new instance, with
 * fresh provider lookups, is made on every get().
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiReportModel_Factory implements Factory<AiReportModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AiReportModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AiReportModel get() {
    // The fields stay null between construction and the two inject calls, so the constructor must
    // not rely on them.
    AiReportModel instance = newInstance(repositoryManagerProvider.get());
    AiReportModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AiReportModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Creates a factory holding the providers; nothing is requested from them until get() runs.
   */
  public static AiReportModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AiReportModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so the returned model has null mGson and mApplication.
   */
  public static AiReportModel newInstance(IRepositoryManager repositoryManager) {
    return new AiReportModel(repositoryManager);
  }
}
