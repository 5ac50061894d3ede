/*
 * Creates a DeleteAccountModel for each get() call. It constructs the model with a repository
 * manager from its provider, then fills Gson and Application through
 * DeleteAccountModel_MembersInjector's static setters. None of the three providers is asked until
 * get() runs.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class DeleteAccountModel_Factory implements Factory<DeleteAccountModel> {
  /**
   * Asked on every get(), so repeated builds may or may not share a manager depending on the
   * provider.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public DeleteAccountModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DeleteAccountModel get() {
    // The model is constructed first; its injected fields are still null at this point.
    DeleteAccountModel instance = newInstance(repositoryManagerProvider.get());
    DeleteAccountModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // After this line the model is complete and ready for the service calls in DeleteAccountModel.
    DeleteAccountModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them.
   */
  public static DeleteAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new DeleteAccountModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the object without setting mGson or mApplication; get() adds those afterwards.
   */
  public static DeleteAccountModel newInstance(IRepositoryManager repositoryManager) {
    return new DeleteAccountModel(repositoryManager);
  }
}
