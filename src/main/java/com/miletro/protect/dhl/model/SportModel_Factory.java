/*
 * Creates SportModel instances in two steps. The repository manager from its Provider goes to the
 * constructor, then Gson and Application are set through SportModel_MembersInjector's static
 * setters. The Providers are stored at construction and read only inside get.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class SportModel_Factory implements Factory<SportModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SportModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Every call yields a distinct SportModel and queries all three Providers again.
   */
  @Override
  public SportModel get() {
    SportModel instance = newInstance(repositoryManagerProvider.get());
    SportModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SportModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Has the same effect as calling the constructor.
   */
  public static SportModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SportModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Does no field injection, so mGson and mApplication stay null unless they are set afterward.
   */
  public static SportModel newInstance(IRepositoryManager repositoryManager) {
    return new SportModel(repositoryManager);
  }
}
