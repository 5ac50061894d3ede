/*
 * Dagger factory for the sleep-day model: create stores the repository-manager provider, and every
 * get asks that provider for a manager and passes it to a new SleepDayModel, keeping no instance
 * of its own.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.SleepDayModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SleepDayModel over the repository manager on every get().
 */
public final class SleepDayModule_ProvideSleepDayModelFactory implements Factory<SleepDayModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SleepDayModule_ProvideSleepDayModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SleepDayModel get() {
    // A fresh model per call; any sharing of the manager comes from the provider's own scope.
    return new SleepDayModel(repositoryManagerProvider.get());
  }

  public static SleepDayModule_ProvideSleepDayModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SleepDayModule_ProvideSleepDayModelFactory(repositoryManagerProvider);
  }
}
