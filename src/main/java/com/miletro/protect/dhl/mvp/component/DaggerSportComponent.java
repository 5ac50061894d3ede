package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.SportActivity;
import com.miletro.protect.dhl.model.SportModel;
import com.miletro.protect.dhl.model.SportModel_Factory;
import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.miletro.protect.dhl.mvp.presenter.SportPresenter;
import com.miletro.protect.dhl.mvp.presenter.SportPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.c;
import p8.d_2;

/**
 * Builds the object graph that hands SportActivity its presenter. Instances come only from
 * builder(), because the constructor is private.
 */
public final class DaggerSportComponent {
    private DaggerSportComponent() {
    }

    public static SportComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and view must be provided before build(). build() passes both through
     * d_2.a ahead of construction.
     */
    private static final class Builder implements SportComponent.Builder {
        private AppComponent appComponent;

        private SportContract.View view;

        @Override
        public SportComponent build() {
            d_2.a(view, SportContract.View.class);
            d_2.a(appComponent, AppComponent.class);
            return new SportComponentImpl(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = d_2.b(appComponent);
            return this;
        }

        @Override
        public Builder view(SportContract.View view) {
            this.view = d_2.b(view);
            return this;
        }
    }

    /**
     * Providers are set up once in the constructor and reused for each inject call.
     */
    private static final class SportComponentImpl implements SportComponent {
        private final SportComponentImpl sportComponentImpl = this;

        private a9.a_2<IntegrationManager2> repositoryManagerProvider;

        private a9.a_2<Gson> gsonProvider;

        private a9.a_2<Application> applicationProvider;

        private a9.a_2<SportModel> sportModelProvider;

        private a9.a_2<SportContract.View> viewProvider;

        private a9.a_2<RxErrorHandler> rxErrorHandlerProvider;

        private a9.a_2<SportPresenter> sportPresenterProvider;

        private SportComponentImpl(AppComponent appComponent, SportContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        /**
         * Assignment order follows dependencies, because each factory takes the provider fields as
         * they stand when it is called. The model uses the repository, Gson and application
         * providers. The presenter uses the model, view and error-handler providers.
         */
        private void initialize(final AppComponent appComponent, final SportContract.View viewParam) {
            // The providers only hold the AppComponent. The actual dependency is read from it on
            // each get().
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            this.sportModelProvider = p8.a_2.b(SportModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            this.viewProvider = c.a(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            this.sportPresenterProvider = p8.a_2.b(SportPresenter_Factory.create(sportModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(SportActivity activity) {
            injectSportActivity(activity);
        }

        private SportActivity injectSportActivity(SportActivity instance) {
            // The presenter is obtained from its provider at the moment of injection.
            ActivityInjector.inject(instance, sportPresenterProvider.get());
            return instance;
        }

        /**
         * Reads integrationManager() from the AppComponent on each call and passes it through
         * d_2.e.
         */
        private static final class RepositoryManagerProvider implements a9.a_2<IntegrationManager2> {
            private final AppComponent appComponent;

            RepositoryManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntegrationManager2 get() {
                return d_2.e(appComponent.integrationManager());
            }
        }

        private static final class GsonProvider implements a9.a_2<Gson> {
            private final AppComponent appComponent;

            GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return d_2.e(appComponent.gson());
            }
        }

        private static final class ApplicationProvider implements a9.a_2<Application> {
            private final AppComponent appComponent;

            ApplicationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Application get() {
                return d_2.e(appComponent.application());
            }
        }

        private static final class RxErrorHandlerProvider implements a9.a_2<RxErrorHandler> {
            private final AppComponent appComponent;

            RxErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return d_2.e(appComponent.rxErrorHandler());
            }
        }
    }
}
