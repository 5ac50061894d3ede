/*
 * Sets the Gson and Application fields of an ECGTestModel that already exists, for Dagger's
 * MembersInjector contract. injectMembers takes one value from each provider stored at
 * construction. The two static setters let other code assign a field directly without holding
 * providers.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class ECGTestModel_MembersInjector implements MembersInjector<ECGTestModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGTestModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ECGTestModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGTestModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ECGTestModel instance) {
    // Gson is assigned before Application, and each injectMembers call asks both providers again.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ECGTestModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ECGTestModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
