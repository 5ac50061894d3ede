/*
 * Sets the Gson and Application fields of an already constructed RegistrationResultModel from two
 * Providers. The static setters write the fields directly, so those fields must be reachable from
 * this package.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class RegistrationResultModel_MembersInjector implements MembersInjector<RegistrationResultModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RegistrationResultModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RegistrationResultModel> create(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RegistrationResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * The Providers are read here, not in the constructor, so each call asks both of them again. The
   * Gson field is set before the Application field.
   */
  @Override
  public void injectMembers(RegistrationResultModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(RegistrationResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RegistrationResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
