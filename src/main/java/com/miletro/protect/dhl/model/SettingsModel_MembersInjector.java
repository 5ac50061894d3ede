/*
 * Fills in the Gson and Application fields of a SettingsModel that already exists.
 * SettingsModel_Factory calls the two static setters directly, while injectMembers does the same
 * work with the Providers held here.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class SettingsModel_MembersInjector implements MembersInjector<SettingsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SettingsModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SettingsModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SettingsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each call asks both Providers again, Gson first. Calling it twice on one instance overwrites
   * the fields.
   */
  @Override
  public void injectMembers(SettingsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SettingsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SettingsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
