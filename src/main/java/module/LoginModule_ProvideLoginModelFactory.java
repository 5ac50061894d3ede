/*
 * Dagger factory for the login model: create stores the given repository-manager provider, and
 * each get pulls a manager from it and hands it to the LoginModel constructor, so this class
 * caches nothing between calls.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.LoginModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new LoginModel over the repository manager on every get().
 */
public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LoginModule_ProvideLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginModel get() {
    // The provider is asked again on every call, so whether two models share a manager depends
    // only on that provider.
    return new LoginModel(repositoryManagerProvider.get());
  }

  public static LoginModule_ProvideLoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModule_ProvideLoginModelFactory(repositoryManagerProvider);
  }
}
