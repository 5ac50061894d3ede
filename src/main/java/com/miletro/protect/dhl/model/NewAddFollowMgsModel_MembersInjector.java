/*
 * Fills in the Gson and Application fields of a NewAddFollowMgsModel after it is constructed.
 * injectMembers takes a value from each stored provider and passes it to the matching static
 * setter. The model's factory calls those setters directly instead of going through injectMembers.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class NewAddFollowMgsModel_MembersInjector implements MembersInjector<NewAddFollowMgsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewAddFollowMgsModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewAddFollowMgsModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewAddFollowMgsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NewAddFollowMgsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(NewAddFollowMgsModel instance, Gson mGson) {
    // This is a plain field write within the package. It overwrites any earlier value and accepts
    // null.
    instance.mGson = mGson;
  }

  public static void injectMApplication(NewAddFollowMgsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
