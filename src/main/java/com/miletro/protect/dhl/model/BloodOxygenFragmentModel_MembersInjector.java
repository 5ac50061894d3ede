/*
 * Sets BloodOxygenFragmentModel's package-private Gson and Application fields from providers.
 * injectMembers fills both on an existing instance, and BloodOxygenFragmentModel_Factory uses the
 * static inject methods right after construction.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodOxygenFragmentModel_MembersInjector implements MembersInjector<BloodOxygenFragmentModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BloodOxygenFragmentModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BloodOxygenFragmentModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BloodOxygenFragmentModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BloodOxygenFragmentModel instance) {
    // Each call asks the providers again, so a second injection can put different objects in the
    // fields when the providers do not share instances.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because this class is in the model's package.
   */
  public static void injectMGson(BloodOxygenFragmentModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BloodOxygenFragmentModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
