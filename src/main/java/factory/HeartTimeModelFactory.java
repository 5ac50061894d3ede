/*
 * Supplies HeartTimeModel instances through Dagger's Factory interface, resolving the repository
 * manager only when get() runs.
 */
package factory;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.HeartTimeModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new HeartTimeModel over the repository manager on every get().
 */
public final class HeartTimeModelFactory implements Factory<HeartTimeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HeartTimeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HeartTimeModel get() {
    // A new model on every call; whether models share one repository manager depends on what the
    // provider returns.
    return new HeartTimeModel(repositoryManagerProvider.get());
  }

  public static HeartTimeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HeartTimeModelFactory(repositoryManagerProvider);
  }
}
