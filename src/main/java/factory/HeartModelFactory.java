/*
 * Supplies HeartModel instances through Dagger's Factory interface, resolving the repository
 * manager only when get() runs.
 */
package factory;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.HeartModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new HeartModel over the repository manager on every get().
 */
public final class HeartModelFactory implements Factory<HeartModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HeartModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HeartModel get() {
    // A new model on every call; whether models share one repository manager depends on what the
    // provider returns.
    return new HeartModel(repositoryManagerProvider.get());
  }

  public static HeartModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HeartModelFactory(repositoryManagerProvider);
  }
}
