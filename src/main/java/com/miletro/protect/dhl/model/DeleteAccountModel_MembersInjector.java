/*
 * Injects Gson and Application into a DeleteAccountModel that already exists. injectMembers takes
 * one value from each provider for each call. The static setters are the same ones
 * DeleteAccountModel_Factory uses after construction.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class DeleteAccountModel_MembersInjector implements MembersInjector<DeleteAccountModel> {
  /**
   * Held without being called until injectMembers runs.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeleteAccountModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<DeleteAccountModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeleteAccountModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(DeleteAccountModel instance) {
    // The two fields are independent, so the setter order does not matter.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(DeleteAccountModel instance, Gson mGson) {
    // Writes the package-visible field directly, with no null check.
    instance.mGson = mGson;
  }

  public static void injectMApplication(DeleteAccountModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
