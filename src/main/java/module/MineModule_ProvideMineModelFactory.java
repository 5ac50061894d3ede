/*
 * Dagger factory for the mine model: it keeps three providers and, on each get, constructs a
 * MineModel from a repository manager, then sets its gson and application members through the
 * generated members injector. Nothing is cached here, so callers get a separate instance every
 * time.
 */
package module;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import com.miletro.protect.mvp.model.MineModel;
import com.miletro.protect.mvp.model.MineModelMembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new MineModel on every get(): the constructor runs first, then gson and application
 * are set.
 */
public final class MineModule_ProvideMineModelFactory implements Factory<MineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MineModule_ProvideMineModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MineModel get() {
    // The instance must exist before the injector can set members, so construction comes first.
    MineModel instance = new MineModel(repositoryManagerProvider.get());
    // Gson and application are not constructor arguments; until these setters run the new model
    // does not have them, which is why the return waits for both.
    MineModelMembersInjector.setGson(instance, gsonProvider.get());
    MineModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MineModule_ProvideMineModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new MineModule_ProvideMineModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
