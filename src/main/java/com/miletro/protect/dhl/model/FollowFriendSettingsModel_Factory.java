/*
 * Supplies FollowFriendSettingsModel to Dagger: get() constructs the model with the repository
 * manager, then sets its Gson and Application fields through the injector's static setters. The
 * providers are captured once, in the constructor or in create(). newInstance performs only the
 * constructor step and leaves both fields null.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class FollowFriendSettingsModel_Factory implements Factory<FollowFriendSettingsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FollowFriendSettingsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FollowFriendSettingsModel get() {
    // Construction comes first and field injection second, so the model's constructor sees mGson
    // and mApplication as null. Every get() makes a new instance and asks each provider again.
    FollowFriendSettingsModel instance = newInstance(repositoryManagerProvider.get());
    FollowFriendSettingsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FollowFriendSettingsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FollowFriendSettingsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FollowFriendSettingsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FollowFriendSettingsModel newInstance(IRepositoryManager repositoryManager) {
    return new FollowFriendSettingsModel(repositoryManager);
  }
}
