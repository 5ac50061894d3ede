/*
 * Dagger factory for the sleep-week model: it holds a repository-manager provider, and every get
 * builds a new SleepWeekModel from the manager that provider hands back, with no caching here.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.SleepWeekModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SleepWeekModel over the repository manager on every get().
 */
public final class SleepWeekModule_ProvideSleepWeekModelFactory implements Factory<SleepWeekModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SleepWeekModule_ProvideSleepWeekModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SleepWeekModel get() {
    // Each call asks the provider again, so sharing of the manager depends on that provider alone.
    return new SleepWeekModel(repositoryManagerProvider.get());
  }

  public static SleepWeekModule_ProvideSleepWeekModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SleepWeekModule_ProvideSleepWeekModelFactory(repositoryManagerProvider);
  }
}
