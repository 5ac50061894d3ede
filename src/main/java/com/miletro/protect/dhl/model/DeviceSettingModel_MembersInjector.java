/*
 * Sets the Gson and Application fields on an existing DeviceSettingModel. injectMembers draws one
 * value from each provider and hands it to the matching static setter. DeviceSettingModel_Factory
 * also uses those setters after construction.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class DeviceSettingModel_MembersInjector implements MembersInjector<DeviceSettingModel> {
  /**
   * Not called until injectMembers, and called again on each injection.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeviceSettingModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DeviceSettingModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeviceSettingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DeviceSettingModel instance) {
    // Each setter touches only its own field, so the call order has no effect.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(DeviceSettingModel instance, Gson mGson) {
    // Plain assignment to a package-visible field, with no checks.
    instance.mGson = mGson;
  }

  public static void injectMApplication(DeviceSettingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
