/*
 * Creates ECGResultModel instances. get() builds each one with a repository manager from its
 * provider, then sets Gson and Application through ECGResultModel_MembersInjector's static
 * setters. Every call produces a new model.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ECGResultModel_Factory implements Factory<ECGResultModel> {
  /**
   * Asked inside get() each time, so this factory does not reuse the manager itself.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ECGResultModel get() {
    // Construction runs before injection, so the constructor sees null mGson and mApplication.
    ECGResultModel instance = newInstance(repositoryManagerProvider.get());
    ECGResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Once both setters have run, the model is complete.
    ECGResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Captures the providers; none of them is asked yet.
   */
  public static ECGResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model without injected fields; get() fills them afterwards.
   */
  public static ECGResultModel newInstance(IRepositoryManager repositoryManager) {
    return new ECGResultModel(repositoryManager);
  }
}
