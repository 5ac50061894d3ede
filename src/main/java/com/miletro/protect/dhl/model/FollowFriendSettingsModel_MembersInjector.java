/*
 * Assigns the Gson and Application fields of a FollowFriendSettingsModel; those fields have no
 * access modifier, so this class has to share the model's package. injectMembers pulls both values
 * from the providers stored at construction. The static setters take values already in hand, and
 * FollowFriendSettingsModel_Factory calls them right after building the model.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class FollowFriendSettingsModel_MembersInjector implements MembersInjector<FollowFriendSettingsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FollowFriendSettingsModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FollowFriendSettingsModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FollowFriendSettingsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FollowFriendSettingsModel instance) {
    // Nothing here checks for null; whatever a provider returns is stored as it is.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FollowFriendSettingsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FollowFriendSettingsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
