/*
 * Injects Gson and Application into an existing ECGResultModel. injectMembers draws one value from
 * each provider for each call and hands it to the static setters, which ECGResultModel_Factory
 * also uses.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class ECGResultModel_MembersInjector implements MembersInjector<ECGResultModel> {
  /**
   * Asked again on each injectMembers call rather than once at creation.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ECGResultModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ECGResultModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ECGResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ECGResultModel instance) {
    // Each setter writes its own field, so order does not matter.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ECGResultModel instance, Gson mGson) {
    // Assigns the package-visible field directly, with no null handling.
    instance.mGson = mGson;
  }

  public static void injectMApplication(ECGResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
