/*
 * Dagger factory for AddFollowModel. It builds the model with the repository manager, then sets
 * the Gson and Application fields through AddFollowModel_MembersInjector. Each get() asks all
 * three providers again, so whether instances are shared is decided by the providers, not here.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFollowModel_Factory implements Factory<AddFollowModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AddFollowModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AddFollowModel get() {
    // Construction comes before field injection: the two fields are null until the next two lines
    // run.
    AddFollowModel instance = newInstance(repositoryManagerProvider.get());
    AddFollowModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AddFollowModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers in a factory without calling any of them.
   */
  public static AddFollowModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AddFollowModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model only; a model obtained through this method alone has null mGson and
   * mApplication.
   */
  public static AddFollowModel newInstance(IRepositoryManager repositoryManager) {
    return new AddFollowModel(repositoryManager);
  }
}
