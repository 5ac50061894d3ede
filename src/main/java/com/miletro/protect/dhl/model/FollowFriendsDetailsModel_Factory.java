/*
 * Creates FollowFriendsDetailsModel objects for Dagger: it calls the constructor with the
 * repository manager, then writes the Gson and Application fields through
 * FollowFriendsDetailsModel_MembersInjector. create() and the constructor only store the three
 * providers; no value is drawn from them until get() runs.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class FollowFriendsDetailsModel_Factory implements Factory<FollowFriendsDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FollowFriendsDetailsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FollowFriendsDetailsModel get() {
    // Because the fields are written after construction, they are null inside the model's
    // constructor. Each get() returns a separate model and queries every provider again.
    FollowFriendsDetailsModel instance = newInstance(repositoryManagerProvider.get());
    FollowFriendsDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FollowFriendsDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FollowFriendsDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FollowFriendsDetailsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FollowFriendsDetailsModel newInstance(IRepositoryManager repositoryManager) {
    return new FollowFriendsDetailsModel(repositoryManager);
  }
}
