/*
 * Sets the Gson and Application fields of an existing HeartRateMeasurementModel. injectMembers
 * takes both values from the providers supplied at construction. The static setters, which
 * HeartRateMeasurementModel_Factory uses after building the model, take values directly. The
 * target fields carry no access modifier, so this class must share the model's package.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class HeartRateMeasurementModel_MembersInjector implements MembersInjector<HeartRateMeasurementModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public HeartRateMeasurementModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HeartRateMeasurementModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HeartRateMeasurementModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(HeartRateMeasurementModel instance) {
    // Each injection queries both providers again, Gson first, and overwrites any value already in
    // the fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(HeartRateMeasurementModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(HeartRateMeasurementModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
