/*
 * Creates ECGMainModel instances in two steps. A repository manager from its provider goes to the
 * constructor, and then ECGMainModel_MembersInjector's static setters fill in Gson and
 * Application. Every get() call returns a separate model.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ECGMainModel_Factory implements Factory<ECGMainModel> {
  /**
   * Queried on each get(), not cached by this factory.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGMainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ECGMainModel get() {
    // The object must exist before the setters can run, so its fields are null during
    // construction.
    ECGMainModel instance = newInstance(repositoryManagerProvider.get());
    ECGMainModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // After this the model has both fields and can be handed out.
    ECGMainModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Keeps the three providers for later get() calls.
   */
  public static ECGMainModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGMainModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs only; mGson and mApplication stay null unless set afterwards.
   */
  public static ECGMainModel newInstance(IRepositoryManager repositoryManager) {
    return new ECGMainModel(repositoryManager);
  }
}
