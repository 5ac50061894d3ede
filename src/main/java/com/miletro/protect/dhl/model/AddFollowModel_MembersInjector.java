/*
 * Fills AddFollowModel's package-private Gson and Application fields from providers. injectMembers
 * sets both on an existing instance, and AddFollowModel_Factory calls the static inject methods
 * directly right after construction.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFollowModel_MembersInjector implements MembersInjector<AddFollowModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddFollowModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AddFollowModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddFollowModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AddFollowModel instance) {
    // Each call queries the providers again, so repeated injection can hand in different objects
    // when the providers do not share instances.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment works only because this class sits in the model's package.
   */
  public static void injectMGson(AddFollowModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AddFollowModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
