/*
 * Writes the Gson and Application fields of a FollowFriendsDetailsModel that already exists.
 * injectMembers takes the values from the two stored providers, and the static setters, which
 * FollowFriendsDetailsModel_Factory uses, take given values. The fields have no access modifier,
 * so this class must stay in the model's package.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

public final class FollowFriendsDetailsModel_MembersInjector implements MembersInjector<FollowFriendsDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FollowFriendsDetailsModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FollowFriendsDetailsModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FollowFriendsDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FollowFriendsDetailsModel instance) {
    // Both provider calls happen on every injection, Gson first, and a field that is already set
    // is simply overwritten.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(FollowFriendsDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FollowFriendsDetailsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
