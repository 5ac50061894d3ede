/*
 * Wires the presenter for a SportActivity. Callers obtain a Builder, supply an AppComponent and a
 * SportContract.View, and call build(). build() checks both and creates a component whose
 * providers pull shared services from the AppComponent, feed them into a cached SportModel, and
 * feed that model, the view and the error handler into a cached SportPresenter. inject passes that
 * presenter to ActivityInjector together with the activity.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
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
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerSportComponent {
    private DaggerSportComponent() {
    }

    /**
     * Each call starts a new Builder, and each built component has its own cached model and
     * presenter.
     */
    public static SportComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SportComponent.Builder {
        private AppComponent appComponent;

        private SportContract.View view;

        @Override
        public SportComponent build() {
            // Missing inputs raise IllegalStateException; when both are absent, the view is the
            // one reported.
            Preconditions.checkBuilderRequirement(view, SportContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SportComponentImpl(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null value is rejected here with NullPointerException; setting it again
            // overwrites.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(SportContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    private static final class SportComponentImpl implements SportComponent {
        private final SportComponentImpl sportComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<SportModel> sportModelProvider;

        private Provider<SportContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SportPresenter> sportPresenterProvider;

        private SportComponentImpl(AppComponent appComponent, SportContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        /**
         * Later lines use fields set by earlier ones: the model factory takes the three adapters,
         * and the presenter factory takes the model, view and error-handler providers. Reordering
         * would give a factory a null provider.
         */
        private void initialize(final AppComponent appComponent, final SportContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // DoubleCheck caches the model, so it is constructed once for the life of this
            // component.
            this.sportModelProvider = DoubleCheck.provider(SportModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // Hands back the builder's view on every get.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // Cached too: repeated inject calls on one component reuse the presenter made on the
            // first call.
            this.sportPresenterProvider = DoubleCheck.provider(SportPresenter_Factory.create((Provider) sportModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(SportActivity activity) {
            injectSportActivity(activity);
        }

        private SportActivity injectSportActivity(SportActivity instance) {
            ActivityInjector.inject(instance, sportPresenterProvider.get());
            return instance;
        }

        /**
         * Fetches the repository manager from the AppComponent on each get and throws
         * NullPointerException via checkNotNullFromComponent if none is returned.
         */
        private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
            private final AppComponent appComponent;

            RepositoryManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IRepositoryManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.integrationManager());
            }
        }

        /**
         * Same lookup pattern for Gson.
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
         * Same lookup pattern for the Application.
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
         * Same lookup pattern for the RxErrorHandler.
         */
        private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
            private final AppComponent appComponent;

            RxErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
            }
        }
    }
}
