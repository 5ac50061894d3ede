/*
 * Dagger factory for the WeChat-login model: create stores the repository-manager provider, and
 * each get passes a manager from it to a fresh WxLoginModel, so nothing is reused between calls.
 */
package module;

import com.common.module.integration.IRepositoryManager;
import com.miletro.protect.mvp.model.WxLoginModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new WxLoginModel over the repository manager on every get().
 */
public final class WxLoginModule_ProvideWxLoginModelFactory implements Factory<WxLoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public WxLoginModule_ProvideWxLoginModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public WxLoginModel get() {
    // The provider is asked on every call; whether managers are shared is up to that provider's
    // scope.
    return new WxLoginModel(repositoryManagerProvider.get());
  }

  public static WxLoginModule_ProvideWxLoginModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new WxLoginModule_ProvideWxLoginModelFactory(repositoryManagerProvider);
  }
}
