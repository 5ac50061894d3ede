/*
 * Sets the Gson and Application fields on a BloodOxygenMeasurementModel that already exists.
 * injectMembers takes one value from each provider and passes it to the two static setters. Other
 * code in the package can also call those setters without an injector instance.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class BloodOxygenMeasurementModel_MembersInjector implements MembersInjector<BloodOxygenMeasurementModel> {
  /**
   * Asked once per injectMembers call, so whether every model shares one Gson depends on how the
   * provider is scoped.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenMeasurementModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BloodOxygenMeasurementModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenMeasurementModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BloodOxygenMeasurementModel instance) {
    // Gson is set before Application, but neither setter reads the other field, so the order has
    // no effect.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so mGson on the target must stay visible to this package.
   */
  public static void injectMGson(BloodOxygenMeasurementModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BloodOxygenMeasurementModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
