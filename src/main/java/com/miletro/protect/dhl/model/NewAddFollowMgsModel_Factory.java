/*
 * Creates NewAddFollowMgsModel objects. get() constructs one with the repository manager taken
 * from its provider. It then fills in mGson and mApplication through the static setters of
 * NewAddFollowMgsModel_MembersInjector before returning the model. Each get() call produces a new
 * model and reads all three providers again.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class NewAddFollowMgsModel_Factory implements Factory<NewAddFollowMgsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NewAddFollowMgsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewAddFollowMgsModel get() {
    // Construction must come before the two setters, which write into the object newInstance
    // returns. The constructor therefore sees both fields as null.
    NewAddFollowMgsModel instance = newInstance(repositoryManagerProvider.get());
    NewAddFollowMgsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NewAddFollowMgsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewAddFollowMgsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NewAddFollowMgsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication unset; callers using it directly must set them.
   */
  public static NewAddFollowMgsModel newInstance(IRepositoryManager repositoryManager) {
    return new NewAddFollowMgsModel(repositoryManager);
  }
}
