/*
 * Dagger factory for the sleep-month model: create wraps the repository-manager provider in a new
 * factory, and each get passes a manager from that provider to a fresh SleepMonthModel, caching
 * nothing.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.SleepMonthModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SleepMonthModel over the repository manager on every get().
 */
public final class SleepMonthModule_ProvideSleepMonthModelFactory implements Factory<SleepMonthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SleepMonthModule_ProvideSleepMonthModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SleepMonthModel get() {
    // Because no instance is kept, two gets yield two distinct models; only the provider decides
    // whether they share a manager.
    return new SleepMonthModel(repositoryManagerProvider.get());
  }

  public static SleepMonthModule_ProvideSleepMonthModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SleepMonthModule_ProvideSleepMonthModelFactory(repositoryManagerProvider);
  }
}
