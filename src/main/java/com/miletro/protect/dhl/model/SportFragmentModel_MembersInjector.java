/*
 * Assigns Gson and Application onto an already constructed SportFragmentModel. It does this either
 * with the Providers it holds, through injectMembers, or with explicit values, through the static
 * setters that SportFragmentModel_Factory uses.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class SportFragmentModel_MembersInjector implements MembersInjector<SportFragmentModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SportFragmentModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SportFragmentModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SportFragmentModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Queries both Providers on every call, Gson before Application, and overwrites whatever the
   * fields held, including values nulled by onDestroy.
   */
  @Override
  public void injectMembers(SportFragmentModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write with no null check; passing null leaves the field null.
   */
  public static void injectMGson(SportFragmentModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SportFragmentModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
