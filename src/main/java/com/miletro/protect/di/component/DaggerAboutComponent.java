/*
 * Implements AboutComponent with hand-written Dagger wiring. BuilderImpl collects a non-null
 * AppComponent and AboutView. build() checks that both were set and then creates
 * AboutComponentImpl. Its initialize() wraps AppComponent getters in small providers, feeds some
 * of them to AboutModelFactory, and passes the model, the view and the remaining ones to
 * AboutPresenterFactory. Because the model and presenter providers are DoubleCheck-wrapped, one
 * component yields at most one of each, and every injected activity gets that same presenter.
 */
package com.miletro.protect.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.mvp.model.AboutModel;
import com.miletro.protect.mvp.presenter.AboutPresenter;
import com.miletro.protect.mvp.presenter.AboutPresenterFactory;
import com.miletro.protect.ui.activity.AboutActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import app.contract.AboutView;
import factory.AboutModelFactory;
import imageloader.AppDataStore;

/**
 * Builds AboutComponent from an AppComponent and an AboutView. It wires providers leading to
 * AboutPresenter, which is handed to AboutActivity on injection.
 */
public final class DaggerAboutComponent {

    /**
     * Each call returns a fresh builder, so separate builds share no providers or cached
     * instances.
     */
    public static AboutComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The setters return this so calls can chain, and calling a setter again replaces the earlier
     * value.
     */
    private static final class BuilderImpl implements AboutComponent.Builder {
        private AppComponent appComponent;
        private AboutView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            // Preconditions.checkNotNull rejects null at the setter, before build() is ever
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(AboutView settingsView) {
            this.viewModule = Preconditions.checkNotNull(settingsView);
            return this;
        }

        @Override
        public AboutComponent build() {
            // Each collected value goes to Preconditions.checkBuilderRequirement with its class before the component is
            // constructed. Both setters are meant to run before build().
            Preconditions.checkBuilderRequirement(this.viewModule, AboutView.class);
            // A setter that was never called leaves its field null, and checkBuilderRequirement
            // then throws an IllegalStateException naming the missing type.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new AboutComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class AboutComponentImpl implements AboutComponent {
        /**
         * Filled once in initialize(). The model and presenter providers cache their first result,
         * while the AppComponent-backed ones call their getter on every get().
         */
        private Provider<IRepositoryManager> appManagerProvider3;
        private final AboutComponentImpl component;
        private Provider<Gson> gsonProvider;
        private Provider<AboutModel> getAboutModelProvider;
        private Provider<RxErrorHandler> getErrorHandlerProvider;
        private Provider<IntegrationManager> getManagerProvider;
        private Provider<AppDataStore> imageLoaderProvider;
        private Provider<AboutView> providerViewProvider;
        private Provider<AboutPresenter> provideSettingPresenterProvider;
        private Provider<Application> provideUnSplashAppProvider;

        /**
         * Each nested provider keeps the AppComponent and calls one getter on every get().
         * checkNotNullFromComponent throws if that getter returns null, so a missing binding
         * surfaces when the presenter or model is first built.
         */
        private static final class AppManagerProvider3 implements Provider<IRepositoryManager> {
            private final AppComponent appComponent;

            AppManagerProvider3(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IRepositoryManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.repositoryManager());
            }
        }

        private static final class GetErrorHandlerProvider implements Provider<RxErrorHandler> {
            private final AppComponent appComponent;

            GetErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.rxErrorHandler());
            }
        }

        private static final class GetManagerProvider implements Provider<IntegrationManager> {
            private final AppComponent appComponent;

            GetManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntegrationManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.integrationManager());
            }
        }

        private static final class ImageLoaderProvider implements Provider<AppDataStore> {
            private final AppComponent appComponent;

            ImageLoaderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppDataStore get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.imageLoader());
            }
        }

        private static final class Provide_GsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            Provide_GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.gson());
            }
        }

        /**
         * Supplies the Application to both the model factory and the presenter factory.
         */
        private static final class Provide_UnSplashAppProvider implements Provider<Application> {
            private final AppComponent appComponent;

            Provide_UnSplashAppProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.application());
            }
        }

        /**
         * All providers are created here, in the constructor, so the graph is fully wired before
         * any injection.
         */
        private AboutComponentImpl(AppComponent appComponent, AboutView settingsView) {
            this.component = this;
            initialize(appComponent, settingsView);
        }

        private void initialize(AppComponent appComponent, AboutView settingsView) {
            // Each factory keeps the providers it receives, so the model's inputs are created
            // before the model provider, and the model provider before the presenter provider.
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.gsonProvider = new Provide_GsonProvider(appComponent);
            Provide_UnSplashAppProvider provide_UnSplashAppProvider = new Provide_UnSplashAppProvider(appComponent);
            this.provideUnSplashAppProvider = provide_UnSplashAppProvider;
            // Model inputs in order: IRepositoryManager, Gson and Application providers. The
            // order must match AboutModelFactory.create.
            this.getAboutModelProvider = DoubleCheck.provider(AboutModelFactory.create(this.appManagerProvider3, this.gsonProvider, provide_UnSplashAppProvider));
            // Wraps the builder's AboutView in a fixed-instance provider, so every get() returns
            // that same view.
            this.providerViewProvider = InstanceFactory.create(settingsView);
            this.getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
            GetManagerProvider getManagerProvider = new GetManagerProvider(appComponent);
            this.getManagerProvider = getManagerProvider;
            // The arguments are passed in this order: model, view, error handler, Application,
            // image loader, integration manager. The order must match
            // AboutPresenterFactory.create.
            this.provideSettingPresenterProvider = DoubleCheck.provider(AboutPresenterFactory.create(this.getAboutModelProvider, this.providerViewProvider, this.getErrorHandlerProvider, this.provideUnSplashAppProvider, this.imageLoaderProvider, getManagerProvider));
        }

        private AboutActivity injectActivity(AboutActivity rxBaseActivityNew) {
            // The first injection builds the presenter; later injections through this component
            // get the cached instance.
            ActivityInjector.inject(rxBaseActivityNew, this.provideSettingPresenterProvider.get());
            return rxBaseActivityNew;
        }

        @Override
        public void injectAboutActivity(AboutActivity aboutActivity) {
            injectActivity(aboutActivity);
        }
    }
}
