/*
 * Fills mGson and mApplication on an existing BloodOxygenModel. injectMembers draws one value from
 * each provider and routes it through the static setters. BloodOxygenModel_Factory calls those
 * same setters directly.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class BloodOxygenModel_MembersInjector implements MembersInjector<BloodOxygenModel> {
  /**
   * Queried on every injectMembers call rather than once in the constructor.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BloodOxygenModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BloodOxygenModel instance) {
    // Each setter writes one independent field, so the two calls can run in either order.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BloodOxygenModel instance, Gson mGson) {
    // A plain field write with no null check; a null Gson leaves the field null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(BloodOxygenModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
