/*
 * Supplies HealthModel instances through Dagger's Factory interface, resolving the repository
 * manager only when get() runs.
 */
package factory;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.HealthModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new HealthModel over the repository manager on every get().
 */
public final class HealthModelFactory implements Factory<HealthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HealthModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HealthModel get() {
    // A new model on every call; whether models share one repository manager depends on what the
    // provider returns.
    return new HealthModel(repositoryManagerProvider.get());
  }

  public static HealthModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HealthModelFactory(repositoryManagerProvider);
  }
}
