/*
 * Dagger factory for BloodOxygenMeasurementModel. It constructs the model with the repository
 * manager, then sets the Gson and Application fields through
 * BloodOxygenMeasurementModel_MembersInjector. Every get() returns a new model and queries all
 * three providers again, so whether the injected objects are shared depends on how the providers
 * are bound.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodOxygenMeasurementModel_Factory implements Factory<BloodOxygenMeasurementModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenMeasurementModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BloodOxygenMeasurementModel get() {
    // Construction comes first; the fields stay null until the two inject calls below run, so the
    // constructor cannot use them.
    BloodOxygenMeasurementModel instance = newInstance(repositoryManagerProvider.get());
    BloodOxygenMeasurementModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BloodOxygenMeasurementModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that builds a factory from the three providers without requesting anything
   * from them.
   */
  public static BloodOxygenMeasurementModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenMeasurementModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model only, with no field injection, so mGson and mApplication stay null.
   */
  public static BloodOxygenMeasurementModel newInstance(IRepositoryManager repositoryManager) {
    return new BloodOxygenMeasurementModel(repositoryManager);
  }
}
