/*
 * Builds the dependency graph that gives a RegistrationResultActivity its presenter. A caller
 * takes a Builder from builder(), sets the AppComponent and the view, then calls build(). The
 * resulting component chains adapter providers over the AppComponent into a cached model provider
 * and then a cached presenter provider. Each inject call pulls the presenter from that provider
 * and passes it, with the activity, to ActivityInjector, so every activity injected through one
 * component instance shares one presenter and one model.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.RegistrationResultActivity;
import com.miletro.protect.dhl.model.RegistrationResultModel;
import com.miletro.protect.dhl.model.RegistrationResultModel_Factory;
import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.miletro.protect.dhl.mvp.presenter.RegistrationResultPresenter;
import com.miletro.protect.dhl.mvp.presenter.RegistrationResultPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerRegistrationResultComponent {
    private DaggerRegistrationResultComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so two builds yield two independent graphs, each
     * with its own presenter.
     */
    public static RegistrationResultComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements RegistrationResultComponent.Builder {
        private AppComponent appComponent;

        private RegistrationResultContract.View view;

        @Override
        public RegistrationResultComponent build() {
            // Both inputs are required: checkBuilderRequirement throws IllegalStateException for
            // one that was never set. The view is checked first, so when both are missing the
            // error names the view type.
            Preconditions.checkBuilderRequirement(view, RegistrationResultContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new RegistrationResultComponentImpl(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException rather than later in build();
            // calling the setter again replaces the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(RegistrationResultContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    private static final class RegistrationResultComponentImpl implements RegistrationResultComponent {
        private final RegistrationResultComponentImpl registrationResultComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<RegistrationResultModel> registrationResultModelProvider;

        private Provider<RegistrationResultContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<RegistrationResultPresenter> registrationResultPresenterProvider;

        private RegistrationResultComponentImpl(AppComponent appComponent, RegistrationResultContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        /**
         * The assignments must stay in this order, because each factory is handed provider fields
         * that must already be set. The AppComponent adapters come before the model provider, and
         * the model, view and error-handler providers come before the presenter provider. Moving a
         * line up would hand a still-null field to a factory.
         */
        private void initialize(final AppComponent appComponent, final RegistrationResultContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // DoubleCheck keeps the first value it produces, so the model is built at most once
            // per component.
            this.registrationResultModelProvider = DoubleCheck.provider(RegistrationResultModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // Returns the exact view object given to the builder on every get.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // Also cached: if two activities are injected through one component, both receive the
            // presenter created on the first inject.
            this.registrationResultPresenterProvider = DoubleCheck.provider(RegistrationResultPresenter_Factory.create((Provider) registrationResultModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(RegistrationResultActivity activity) {
            injectRegistrationResultActivity(activity);
        }

        private RegistrationResultActivity injectRegistrationResultActivity(RegistrationResultActivity instance) {
            ActivityInjector.inject(instance, registrationResultPresenterProvider.get());
            return instance;
        }

        /**
         * Asks the AppComponent on each get instead of storing the result;
         * checkNotNullFromComponent throws NullPointerException if the AppComponent returns null.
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
         * Same pattern as above, for the shared Gson instance.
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
         * Same pattern, for the Application.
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
         * Same pattern, for the RxErrorHandler that the presenter factory receives.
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
