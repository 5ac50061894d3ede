package com.miletro.protect.di.component;

import android.app.Application;

import com.miletro.protect.mvp.model.AboutModel;
import com.miletro.protect.mvp.presenter.AboutPresenter;
import com.miletro.protect.mvp.presenter.AboutPresenterFactory;
import com.miletro.protect.ui.activity.AboutActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager;
import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import app.contract.SettingsView;
import factory.AboutModelFactory;
import imageloader.AppDataStore;

/**
 * Builds AboutComponent from an AppComponent and a SettingsView. It wires providers leading to
 * AboutPresenter, which is handed to AboutActivity on injection.
 */
public final class DaggerAboutComponent {

    public static AboutComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements AboutComponent.Builder {
        private AppComponent appComponent;
        private SettingsView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            this.appComponent = p8.d_2.b(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(SettingsView settingsView) {
            this.viewModule = p8.d_2.b(settingsView);
            return this;
        }

        @Override
        public AboutComponent build() {
            // Each collected value goes to p8.d_2.a with its class before the component is
            // constructed. Both setters are meant to run before build().
            p8.d_2.a(this.viewModule, SettingsView.class);
            p8.d_2.a(this.appComponent, AppComponent.class);
            return new AboutComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class AboutComponentImpl implements AboutComponent {
        private a9.a_2<IntegrationManager2> appManagerProvider3;
        private final AboutComponentImpl component;
        private a9.a_2<Gson> gsonProvider;
        private a9.a_2<AboutModel> getAboutModelProvider;
        private a9.a_2<RxErrorHandler> getErrorHandlerProvider;
        private a9.a_2<IntegrationManager> getManagerProvider;
        private a9.a_2<AppDataStore> imageLoaderProvider;
        private a9.a_2<SettingsView> providerViewProvider;
        private a9.a_2<AboutPresenter> provideSettingPresenterProvider;
        private a9.a_2<Application> provideUnSplashAppProvider;

        /**
         * The provider classes below call AppComponent on every get() rather than keeping a value.
         * Each call returns whatever AppComponent gives at that moment.
         */
        private static final class AppManagerProvider3 implements a9.a_2<IntegrationManager2> {
            private final AppComponent appComponent;

            AppManagerProvider3(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntegrationManager2 get() {
                return p8.d_2.e(this.appComponent.integrationManager2());
            }
        }

        private static final class GetErrorHandlerProvider implements a9.a_2<RxErrorHandler> {
            private final AppComponent appComponent;

            GetErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return p8.d_2.e(this.appComponent.rxErrorHandler());
            }
        }

        private static final class GetManagerProvider implements a9.a_2<IntegrationManager> {
            private final AppComponent appComponent;

            GetManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntegrationManager get() {
                return p8.d_2.e(this.appComponent.integrationManager());
            }
        }

        private static final class ImageLoaderProvider implements a9.a_2<AppDataStore> {
            private final AppComponent appComponent;

            ImageLoaderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppDataStore get() {
                return p8.d_2.e(this.appComponent.imageLoader());
            }
        }

        private static final class Provide_GsonProvider implements a9.a_2<Gson> {
            private final AppComponent appComponent;

            Provide_GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return p8.d_2.e(this.appComponent.gson());
            }
        }

        private static final class Provide_UnSplashAppProvider implements a9.a_2<Application> {
            private final AppComponent appComponent;

            Provide_UnSplashAppProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return p8.d_2.e(this.appComponent.application());
            }
        }

        private AboutComponentImpl(AppComponent appComponent, SettingsView settingsView) {
            // Refers to this instance itself.
            this.component = this;
            initialize(appComponent, settingsView);
        }

        /**
         * Order matters: the providers given to AboutModelFactory and AboutPresenterFactory must
         * be assigned before those calls. Otherwise the factories receive null fields.
         */
        private void initialize(AppComponent appComponent, SettingsView settingsView) {
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.gsonProvider = new Provide_GsonProvider(appComponent);
            // The local variable and the field hold the same object, so the model and presenter
            // share one Application provider.
            Provide_UnSplashAppProvider provide_UnSplashAppProvider = new Provide_UnSplashAppProvider(appComponent);
            this.provideUnSplashAppProvider = provide_UnSplashAppProvider;
            // Model inputs in order: IntegrationManager2, Gson and Application providers. The
            // order must match AboutModelFactory.create.
            this.getAboutModelProvider = p8.a_2.b(AboutModelFactory.create(this.appManagerProvider3, this.gsonProvider, provide_UnSplashAppProvider));
            this.providerViewProvider = p8.c.a(settingsView);
            this.getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
            GetManagerProvider getManagerProvider = new GetManagerProvider(appComponent);
            this.getManagerProvider = getManagerProvider;
            // Argument order must match AboutPresenterFactory.create: model, view, error handler,
            // application, image loader, IntegrationManager.
            this.provideSettingPresenterProvider = p8.a_2.b(AboutPresenterFactory.create(this.getAboutModelProvider, this.providerViewProvider, this.getErrorHandlerProvider, this.provideUnSplashAppProvider, this.imageLoaderProvider, getManagerProvider));
        }

        private AboutActivity injectActivity(AboutActivity rxBaseActivityNew) {
            // The presenter is fetched from its provider when injection happens, then passed with
            // the activity to ActivityInjector.
            ActivityInjector.inject(rxBaseActivityNew, this.provideSettingPresenterProvider.get());
            return rxBaseActivityNew;
        }

        @Override
        public void injectAboutActivity(AboutActivity aboutActivity) {
            injectActivity(aboutActivity);
        }
    }
}
