/*
 * Dagger factory for the user-info model: the stored repository-manager provider is asked on each
 * get, and its manager goes to the constructor of a new UserInfoModel, so instances are never
 * cached here.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.UserInfoModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new UserInfoModel over the repository manager on every get().
 */
public final class UserInfoModule_ProvideUserInfoModelFactory implements Factory<UserInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserInfoModule_ProvideUserInfoModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserInfoModel get() {
    // Two gets give two distinct models; only the provider decides whether they share one manager.
    return new UserInfoModel(repositoryManagerProvider.get());
  }

  public static UserInfoModule_ProvideUserInfoModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserInfoModule_ProvideUserInfoModelFactory(repositoryManagerProvider);
  }
}
