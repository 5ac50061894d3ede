/*
 * Supplies AboutModel instances through Dagger's Factory interface. The three providers are only
 * held by the constructor, so nothing is resolved until get() runs. Each get() builds a new model
 * over the repository manager, then passes it the Gson and Application through
 * AboutModelMembersInjector.
 */
package factory;

import android.app.Application;

import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import com.miletro.protect.mvp.model.AboutModel;
import com.miletro.protect.mvp.model.AboutModelMembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new AboutModel on every get(): the constructor runs first, then gson and application
 * are set.
 */
public final class AboutModelFactory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutModel get() {
    // The model receives gson and application only after its constructor has returned, so code run
    // inside the constructor cannot use them.
    AboutModel instance = new AboutModel(repositoryManagerProvider.get());
    AboutModelMembersInjector.setGson(instance, gsonProvider.get());
    AboutModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; the providers are stored and not called here.
   */
  public static AboutModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AboutModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
