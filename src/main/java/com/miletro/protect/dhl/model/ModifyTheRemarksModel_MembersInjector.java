/*
 * Assigns Gson and Application to a ModifyTheRemarksModel that already exists. injectMembers reads
 * both stored providers and calls the two static setters. The factory also calls those setters
 * directly with values it has already fetched. The setters write the package-visible fields with
 * no null check, so a null value is stored as it is.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class ModifyTheRemarksModel_MembersInjector implements MembersInjector<ModifyTheRemarksModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ModifyTheRemarksModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ModifyTheRemarksModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ModifyTheRemarksModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ModifyTheRemarksModel instance) {
    // The providers are read on every call; nothing is cached here.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ModifyTheRemarksModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ModifyTheRemarksModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
