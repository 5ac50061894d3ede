/*
 * Sets the Gson and Application fields of a MedicalHistoryModel that already exists. injectMembers
 * reads both values from the stored providers. Callers can also pass values straight to the static
 * injectMGson and injectMApplication, which is what the factory's get() does.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class MedicalHistoryModel_MembersInjector implements MembersInjector<MedicalHistoryModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MedicalHistoryModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MedicalHistoryModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MedicalHistoryModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MedicalHistoryModel instance) {
    // The providers are asked again on every call, so with an unscoped binding each injected model
    // gets its own Gson or Application value.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MedicalHistoryModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MedicalHistoryModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
