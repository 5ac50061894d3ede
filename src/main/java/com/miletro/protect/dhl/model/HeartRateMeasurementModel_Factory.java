/*
 * Produces HeartRateMeasurementModel instances for Dagger: the constructor gets the repository
 * manager, then HeartRateMeasurementModel_MembersInjector's static setters write the Gson and
 * Application fields. The three providers are stored once and consulted again on every get().
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class HeartRateMeasurementModel_Factory implements Factory<HeartRateMeasurementModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HeartRateMeasurementModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HeartRateMeasurementModel get() {
    // Construction comes before field injection, so both fields are null while the model's
    // constructor runs. Each call makes a new model rather than reusing one.
    HeartRateMeasurementModel instance = newInstance(repositoryManagerProvider.get());
    HeartRateMeasurementModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    HeartRateMeasurementModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HeartRateMeasurementModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HeartRateMeasurementModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection entirely, so the returned model has null mGson and mApplication.
   */
  public static HeartRateMeasurementModel newInstance(IRepositoryManager repositoryManager) {
    return new HeartRateMeasurementModel(repositoryManager);
  }
}
