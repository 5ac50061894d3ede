package com.miletro.protect.dhl.model;

import a9.a_2;

import com.common.module.integration.IntegrationManager2;

import p8.b_2;

/**
 * There is no member injection here, because NewMainModel has no injected fields. get() only
 * builds a new instance on each call.
 */
public final class NewMainModel_Factory implements b_2<NewMainModel> {
  private final a_2<IntegrationManager2> repositoryManagerProvider;

  public NewMainModel_Factory(a_2<IntegrationManager2> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NewMainModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static NewMainModel_Factory create(
      a_2<IntegrationManager2> repositoryManagerProvider) {
    return new NewMainModel_Factory(repositoryManagerProvider);
  }

  public static NewMainModel newInstance(IntegrationManager2 repositoryManager) {
    return new NewMainModel(repositoryManager);
  }
}
