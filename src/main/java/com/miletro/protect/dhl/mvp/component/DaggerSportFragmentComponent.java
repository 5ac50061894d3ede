/*
 * Builds the dependency graph that injects a presenter into a SportFragment. A Builder gathers an
 * AppComponent and a SportFragmentContract.View, and build() fails unless both were set. The
 * component connects adapters over the AppComponent to a cached SportFragmentModel provider and
 * then to a cached SportFragmentPresenter provider. inject takes the presenter from that provider
 * and passes it, with the fragment, to FragmentInjector, so fragments injected through one
 * component share a presenter.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.fragment.SportFragment;
import com.miletro.protect.dhl.model.SportFragmentModel;
import com.miletro.protect.dhl.model.SportFragmentModel_Factory;
import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.miletro.protect.dhl.mvp.presenter.SportFragmentPresenter;
import com.miletro.protect.dhl.mvp.presenter.SportFragmentPresenter_Factory;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerSportFragmentComponent {
    private DaggerSportFragmentComponent() {
    }

    /**
     * Returns a new Builder each time; separate builds do not share models or presenters.
     */
    public static SportFragmentComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SportFragmentComponent.Builder {
        private AppComponent appComponent;

        private SportFragmentContract.View view;

        @Override
        public SportFragmentComponent build() {
            // IllegalStateException is thrown for whichever required input was never set, checking
            // the view before the AppComponent.
            Preconditions.checkBuilderRequirement(view, SportFragmentContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SportFragmentComponentImpl(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected immediately with NullPointerException; a second call replaces the
            // stored value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(SportFragmentContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    private static final class SportFragmentComponentImpl implements SportFragmentComponent {
        private final SportFragmentComponentImpl sportFragmentComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<SportFragmentModel> sportFragmentModelProvider;

        private Provider<SportFragmentContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SportFragmentPresenter> sportFragmentPresenterProvider;

        private SportFragmentComponentImpl(AppComponent appComponent, SportFragmentContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        /**
         * Every factory receives providers assigned on earlier lines, so this order must be kept:
         * the adapters first, then the model, then the view and error handler, and the presenter
         * last. Otherwise a factory would capture a null field.
         */
        private void initialize(final AppComponent appComponent, final SportFragmentContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // DoubleCheck creates the model on first request and returns the same object
            // afterwards.
            this.sportFragmentModelProvider = DoubleCheck.provider(SportFragmentModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // Always supplies the view given to the builder.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // Cached: e.g. two fragments injected through one component both receive the presenter
            // built during the first inject.
            this.sportFragmentPresenterProvider = DoubleCheck.provider(SportFragmentPresenter_Factory.create((Provider) sportFragmentModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(SportFragment fragment) {
            injectSportFragment(fragment);
        }

        /**
         * Returns the fragment it was given after FragmentInjector receives the cached presenter.
         */
        private SportFragment injectSportFragment(SportFragment instance) {
            FragmentInjector.inject(instance, sportFragmentPresenterProvider.get());
            return instance;
        }

        /**
         * Looks up the repository manager on each get; checkNotNullFromComponent throws
         * NullPointerException if the AppComponent yields null.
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
