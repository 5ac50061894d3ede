/*
 * Supplies NewMainModel objects. get() reads the repository manager provider and hands the value
 * to the constructor through newInstance, so every call gives a new model. No field injection
 * follows, since the model has no fields of its own to set.
 */
package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import com.common.module.integration.IRepositoryManager;

import dagger.internal.Factory;

public final class NewMainModel_Factory implements Factory<NewMainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NewMainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewMainModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static NewMainModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NewMainModel_Factory(repositoryManagerProvider);
  }

  public static NewMainModel newInstance(IRepositoryManager repositoryManager) {
    return new NewMainModel(repositoryManager);
  }
}
