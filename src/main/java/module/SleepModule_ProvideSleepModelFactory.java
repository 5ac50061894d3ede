/*
 * Dagger factory for the sleep model: the constructor and create only store the repository-manager
 * provider, and each get builds a new SleepModel from whatever manager that provider returns.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.SleepModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SleepModel over the repository manager on every get().
 */
public final class SleepModule_ProvideSleepModelFactory implements Factory<SleepModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SleepModule_ProvideSleepModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SleepModel get() {
    // The provider is consulted on every call, so nothing here ties successive models to one
    // manager.
    return new SleepModel(repositoryManagerProvider.get());
  }

  public static SleepModule_ProvideSleepModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SleepModule_ProvideSleepModelFactory(repositoryManagerProvider);
  }
}
