/*
 * Builds each BloodOxygenModel in two steps. The object is first constructed with a repository
 * manager, and then its Gson and Application fields are filled through
 * BloodOxygenModel_MembersInjector's static setters. Every get() call returns a new instance and
 * asks each of the three providers once.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class BloodOxygenModel_Factory implements Factory<BloodOxygenModel> {
  /**
   * Asked only in get(), so a fresh manager lookup happens for every model built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BloodOxygenModel get() {
    // Construction comes first because the setters need an object. Any BloodOxygenModel
    // constructor code runs while mGson and mApplication are still null.
    BloodOxygenModel instance = newInstance(repositoryManagerProvider.get());
    BloodOxygenModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Once this runs, both injected fields are set; a null from a provider would be stored as is.
    BloodOxygenModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no provider is asked until get() is called.
   */
  public static BloodOxygenModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection. A caller using this directly gets a model whose mGson and mApplication
   * stay null unless set separately.
   */
  public static BloodOxygenModel newInstance(IRepositoryManager repositoryManager) {
    return new BloodOxygenModel(repositoryManager);
  }
}
