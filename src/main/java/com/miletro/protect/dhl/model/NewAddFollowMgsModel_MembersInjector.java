package com.miletro.protect.dhl.model;

import a9.a_2;

import android.app.Application;

import com.google.gson.Gson;

import m8.b_2;

/**
 * Direct field writes tie this class to the model's package. Making those fields private would
 * break compilation.
 */
public final class NewAddFollowMgsModel_MembersInjector implements b_2<NewAddFollowMgsModel> {
  private final a_2<Gson> mGsonProvider;

  private final a_2<Application> mApplicationProvider;

  public NewAddFollowMgsModel_MembersInjector(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static b_2<NewAddFollowMgsModel> create(a_2<Gson> mGsonProvider,
      a_2<Application> mApplicationProvider) {
    return new NewAddFollowMgsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NewAddFollowMgsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so the factory can set the field on its own. Null is written through as it is.
   */
  public static void injectMGson(NewAddFollowMgsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NewAddFollowMgsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
