/*
 * Dagger factory for the splash model: create stores the repository-manager provider, and each get
 * constructs a new SplashModel over the manager the provider returns, never reusing an earlier
 * instance.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.SplashModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SplashModel over the repository manager on every get().
 */
public final class SplashModule_ProvideSplashModelFactory implements Factory<SplashModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashModule_ProvideSplashModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashModel get() {
    // A new model per call; reuse, if needed, must come from whatever wraps this factory.
    return new SplashModel(repositoryManagerProvider.get());
  }

  public static SplashModule_ProvideSplashModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModule_ProvideSplashModelFactory(repositoryManagerProvider);
  }
}
