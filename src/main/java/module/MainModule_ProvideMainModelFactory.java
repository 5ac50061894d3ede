/*
 * Dagger factory for the main model: it keeps three providers and, on each get, constructs a
 * MainModel from a repository manager, then fills its two remaining members through the generated
 * members injector before returning it. Nothing is cached, so every get gives a separate, fully
 * set-up instance.
 */
package module;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import com.miletro.protect.mvp.model.MainModel;
import com.miletro.protect.mvp.model.MainModelMembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new MainModel on every get(): the constructor runs first, then gson and application
 * are set.
 */
public final class MainModule_ProvideMainModelFactory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModule_ProvideMainModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainModel get() {
    // Constructor injection comes first because the members injector needs an existing instance to
    // set fields on.
    MainModel instance = new MainModel(repositoryManagerProvider.get());
    // The constructor receives neither gson nor application, so they are available inside the
    // model only after these two setters have run; the instance is returned only after both.
    MainModelMembersInjector.setGson(instance, gsonProvider.get());
    MainModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MainModule_ProvideMainModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MainModule_ProvideMainModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
