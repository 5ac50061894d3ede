/*
 * Assembles the objects a SettingsActivity needs and injects its presenter. The Builder collects
 * an AppComponent and a SettingsContract.View, and build() refuses to proceed unless both were
 * supplied. The component then chains provider adapters over the AppComponent into a cached
 * SettingsModel provider and a cached SettingsPresenter provider. inject fetches that presenter
 * and hands it, with the activity, to ActivityInjector, so one component always hands out the same
 * presenter.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.SettingsActivity;
import com.miletro.protect.dhl.model.SettingsModel;
import com.miletro.protect.dhl.model.SettingsModel_Factory;
import com.miletro.protect.dhl.mvp.contract.SettingsContract;
import com.miletro.protect.dhl.mvp.presenter.SettingsPresenter;
import com.miletro.protect.dhl.mvp.presenter.SettingsPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerSettingsComponent {
    private DaggerSettingsComponent() {
    }

    /**
     * Returns a fresh Builder; builders keep no shared state.
     */
    public static SettingsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements SettingsComponent.Builder {
        private AppComponent appComponent;

        private SettingsContract.View view;

        @Override
        public SettingsComponent build() {
            // Throws IllegalStateException if view or appComponent was never set; the view is
            // tested first.
            Preconditions.checkBuilderRequirement(view, SettingsContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SettingsComponentImpl(appComponent, view);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException, so build() only has to check whether
            // the setter was called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(SettingsContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }

    private static final class SettingsComponentImpl implements SettingsComponent {
        private final SettingsComponentImpl settingsComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<SettingsModel> settingsModelProvider;

        private Provider<SettingsContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SettingsPresenter> settingsPresenterProvider;

        private SettingsComponentImpl(AppComponent appComponent, SettingsContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        /**
         * The order is a dependency order: the model factory needs the three AppComponent adapters
         * already assigned, and the presenter factory needs the model, view and error-handler
         * providers. Swapping lines would pass a null field into a factory.
         */
        private void initialize(final AppComponent appComponent, final SettingsContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // Wrapped in DoubleCheck, so the first get creates the model and later gets return
            // that same object.
            this.settingsModelProvider = DoubleCheck.provider(SettingsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // Always yields the view passed to the builder.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // Cached the same way; e.g. calling inject twice on one component gives both
            // activities a single shared presenter.
            this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create((Provider) settingsModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            ActivityInjector.inject(instance, settingsPresenterProvider.get());
            return instance;
        }

        /**
         * Reads the repository manager from the AppComponent on every get;
         * checkNotNullFromComponent throws NullPointerException when it returns null.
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
