/*
 * Dagger factory for the web-view model: it keeps three providers and, on each get, constructs a
 * WebViewModel from a repository manager and then sets its gson and application members through
 * the generated members injector. No instance is cached, so each get returns a separate model that
 * is complete only once both setters have run.
 */
package module;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import com.miletro.protect.mvp.model.WebViewModel;
import com.miletro.protect.mvp.model.WebViewModelMembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new WebViewModel on every get(): the constructor runs first, then gson and application
 * are set.
 */
public final class WebViewModule_ProvideWebViewModelFactory implements Factory<WebViewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WebViewModule_ProvideWebViewModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebViewModel get() {
    // Construction must come first so that the members injector has an instance to write into.
    WebViewModel instance = new WebViewModel(repositoryManagerProvider.get());
    // Gson and application are not constructor arguments, so inside the model they exist only
    // after these setters; the instance is handed out only after both calls.
    WebViewModelMembersInjector.setGson(instance, gsonProvider.get());
    WebViewModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  public static WebViewModule_ProvideWebViewModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new WebViewModule_ProvideWebViewModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
