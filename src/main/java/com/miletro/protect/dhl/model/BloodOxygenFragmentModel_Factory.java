/*
 * Dagger factory for BloodOxygenFragmentModel. It constructs the model with the repository
 * manager, then sets Gson and Application through BloodOxygenFragmentModel_MembersInjector. The
 * factory keeps no instance, so each get() builds a new model and queries all three providers
 * again.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodOxygenFragmentModel_Factory implements Factory<BloodOxygenFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenFragmentModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BloodOxygenFragmentModel get() {
    // Between this line and the two inject calls the model exists with null fields, so its
    // constructor must not use them.
    BloodOxygenFragmentModel instance = newInstance(repositoryManagerProvider.get());
    BloodOxygenFragmentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BloodOxygenFragmentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers in a new factory without calling them.
   */
  public static BloodOxygenFragmentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenFragmentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model without field injection, leaving mGson and mApplication null.
   */
  public static BloodOxygenFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new BloodOxygenFragmentModel(repositoryManager);
  }
}
