/*
 * Sets the Gson and Application fields of an existing SportModel. It uses either the Providers it
 * holds, through injectMembers, or given values, through the static setters that
 * SportModel_Factory calls after construction.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class SportModel_MembersInjector implements MembersInjector<SportModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SportModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SportModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SportModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Each call fetches from both Providers, Gson first, and overwrites the fields. Running it after
   * onDestroy sets them again.
   */
  @Override
  public void injectMembers(SportModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SportModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SportModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
