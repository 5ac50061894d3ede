/*
 * Fills mGson and mApplication on an ECGMainModel that already exists. injectMembers takes one
 * value from each provider and passes it to the static setters, which ECGMainModel_Factory also
 * calls directly.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class ECGMainModel_MembersInjector implements MembersInjector<ECGMainModel> {
  /**
   * Called on every injectMembers, so sharing one Gson depends on the provider's scope.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGMainModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ECGMainModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGMainModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ECGMainModel instance) {
    // The fields do not depend on each other, so either order gives the same result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ECGMainModel instance, Gson mGson) {
    // Direct field write; a null Gson is stored as is.
    instance.mGson = mGson;
  }

  public static void injectMApplication(ECGMainModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
