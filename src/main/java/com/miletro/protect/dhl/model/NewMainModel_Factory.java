package com.miletro.protect.dhl.model;

import javax.inject.Provider;

import com.common.module.integration.IntegrationManager2;

import dagger.internal.Factory;

/**
 * There is no member injection here, because NewMainModel has no injected fields. get() only
 * builds a new instance on each call.
 */
public final class NewMainModel_Factory implements Factory<NewMainModel> {
  private final Provider<IntegrationManager2> repositoryManagerProvider;

  public NewMainModel_Factory(Provider<IntegrationManager2> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewMainModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static NewMainModel_Factory create(
      Provider<IntegrationManager2> repositoryManagerProvider) {
    return new NewMainModel_Factory(repositoryManagerProvider);
  }

  public static NewMainModel newInstance(IntegrationManager2 repositoryManager) {
    return new NewMainModel(repositoryManager);
  }
}
