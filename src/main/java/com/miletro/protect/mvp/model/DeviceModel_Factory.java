/*
 * Dagger factory for DeviceModel: get() pulls a repository manager from the held provider on each
 * call and caches nothing, so any sharing of one model must come from whatever wraps this factory.
 */
package com.miletro.protect.mvp.model;

import javax.inject.Provider;

import com.common.module.integration.IRepositoryManager;

import dagger.internal.Factory;

/**
 * Every get call builds a new DeviceModel from the repository manager.
 */
public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DeviceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds the model straight from a manager already in hand, without going through the provider.
   */
  public static DeviceModel newInstance(IRepositoryManager repositoryManager) {
    return new DeviceModel(repositoryManager);
  }
}
