/*
 * Assembles WebViewActivity's presenter from the AppComponent and a WebPageView. The builder
 * collects both, and build() creates the component, whose constructor sets up providers for the
 * repository manager, Gson, Application, error handler, imageLoader() and IntegrationManager. The
 * WebViewModel is built from the repository manager, Gson and Application. The WebViewPresenter
 * gets that model plus the view and the remaining providers. injectWebViewActivity passes the
 * presenter to the activity through ActivityInjector, and DoubleCheck keeps one model and one
 * presenter per component.
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import android.app.Application;

import app.contract.WebPageView;

import com.miletro.protect.mvp.model.WebViewModel;
import com.miletro.protect.mvp.presenter.WebViewPresenter;
import com.miletro.protect.mvp.presenter.WebViewPresenterFactory;
import com.miletro.protect.ui.activity.WebViewActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import module.WebViewModule_ProvideWebViewModelFactory;

import imageloader.AppDataStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Returns a new builder each time, and each built component has its own presenter.
 */
public final class DaggerWebViewComponent {
  public static WebViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Stores the view and AppComponent between setter calls and build(). The setters can be called
   * in either order.
   */
  private static final class Builder implements WebViewComponent.Builder {
    private WebPageView viewHolder;

    private AppComponent appComponentHolder;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately with a NullPointerException, so a null AppComponent never reaches
      // build().
      this.appComponentHolder = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(WebPageView view) {
      this.viewHolder = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WebViewComponent build() {
      // Throws IllegalStateException when a setter was never called. The view is checked first, so
      // if both are missing the error names WebPageView.
      Preconditions.checkBuilderRequirement(viewHolder, WebPageView.class);
      Preconditions.checkBuilderRequirement(appComponentHolder, AppComponent.class);
      return new WebViewComponentImpl(appComponentHolder, viewHolder);
    }
  }

  /**
   * Each field is assigned exactly once, inside initialize(). Model and presenter are cached per
   * instance, while the other providers query the AppComponent anew on every get().
   */
  private static final class WebViewComponentImpl implements WebViewComponent {
    private Provider<IRepositoryManager> integrationManagerProvider;

    private Provider<IntegrationManager> integrationConfigProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<WebViewModel> webViewModelProvider;

    private Provider<WebPageView> viewProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppDataStore> imageLoaderProvider;

    private Provider<WebViewPresenter> presenterProvider;

    private final WebViewComponentImpl webViewComponentImpl = this;

    private WebViewComponentImpl(AppComponent appComponent, WebPageView viewParam) {

      initialize(appComponent, viewParam);
    }

    private void initialize(final AppComponent appComponent, final WebPageView viewParam) {
      // These three providers are passed to the model factory below, so they are assigned before
      // it is created.
      this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // The model is cached, so its three inputs are first read from the AppComponent only when
      // the presenter is first created.
      this.webViewModelProvider = DoubleCheck.provider(WebViewModule_ProvideWebViewModelFactory.create(integrationManagerProvider, gsonProvider, applicationProvider));
      // Wraps the builder's non-null view as a provider that always returns that same object.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
      // This provider is assigned before the presenter factory, which captures it as passed.
      this.integrationConfigProvider = new IntegrationConfigProvider(appComponent);
      // Lazy and created once per component. It receives the shared application provider, along
      // with both IRepositoryManager, through the model, and IntegrationManager.
      this.presenterProvider = DoubleCheck.provider(WebViewPresenterFactory.create((Provider) webViewModelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, integrationConfigProvider));
    }

    @Override
    public void injectWebViewActivity(WebViewActivity activity) {
      injectMembers(activity);
    }

    /**
     * The first call creates the presenter and the model. Later calls through the same component
     * pass that same presenter again.
     */
    private WebViewActivity injectMembers(WebViewActivity instance) {
      ActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Delegates to repositoryManager() on each get(), keeps no value, and throws
     * NullPointerException on a null result.
     */
    private static final class IntegrationManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      IntegrationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
      }
    }

    /**
     * Reads gson() from the AppComponent per get(). A null result throws instead of being
     * returned.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(appComponent.gson());
      }
    }

    /**
     * Serves application() from the AppComponent. The model and the presenter use this same
     * provider instance.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(appComponent.application());
      }
    }

    /**
     * Delegates to rxErrorHandler() per call, and a null return fails with NullPointerException.
     */
    private static final class ErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final AppComponent appComponent;

      ErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
      }
    }

    /**
     * Exposes imageLoader() as a Provider of AppDataStore, which is the type that method returns.
     * It is queried per get() with a null check.
     */
    private static final class ImageLoaderProvider implements Provider<AppDataStore> {
      private final AppComponent appComponent;

      ImageLoaderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppDataStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.imageLoader());
      }
    }

    /**
     * Supplies the IntegrationManager from integrationManager(), which is used only by the
     * presenter, and null is rejected with an exception.
     */
    private static final class IntegrationConfigProvider implements Provider<IntegrationManager> {
      private final AppComponent appComponent;

      IntegrationConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntegrationManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.integrationManager());
      }
    }
  }
}
