/*
 * Wires the dependencies of FollowFriendSettingsActivity and injects a
 * FollowFriendSettingsPresenter into it. The Builder collects two required inputs, an AppComponent
 * and a FollowFriendSettingsContract.View, and build() refuses to continue if either is missing.
 * The component then links four AppComponent-backed providers, the view and two cached providers
 * in initialize(). On inject(), the cached presenter provider creates the presenter once, which in
 * turn creates the model once. Later injections through the same component reuse both objects.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.FollowFriendSettingsActivity;
import com.miletro.protect.dhl.model.FollowFriendSettingsModel;
import com.miletro.protect.dhl.model.FollowFriendSettingsModel_Factory;
import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendSettingsPresenter;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendSettingsPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerFollowFriendSettingsComponent {
    private DaggerFollowFriendSettingsComponent() {
    }

    // Components do not share state, because every call starts a separate Builder.
    public static FollowFriendSettingsComponent.Builder builder() {
        return new Builder();
    }

    // Both setters are mandatory before build(); either setter may be called again to replace its
    // value.
    private static final class Builder implements FollowFriendSettingsComponent.Builder {
        private AppComponent appComponent;

        private FollowFriendSettingsContract.View view;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException for a null AppComponent, so the builder
            // never stores null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FollowFriendSettingsContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FollowFriendSettingsComponent build() {
            // If only appComponent is set, this line throws IllegalStateException; if both are
            // unset, the view check fires first, since it comes earlier.
            Preconditions.checkBuilderRequirement(view, FollowFriendSettingsContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FollowFriendSettingsComponentImpl(appComponent, view);
        }
    }

    private static final class FollowFriendSettingsComponentImpl implements FollowFriendSettingsComponent {
        private final FollowFriendSettingsComponentImpl followFriendSettingsComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<FollowFriendSettingsModel> followFriendSettingsModelProvider;

        private Provider<FollowFriendSettingsContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<FollowFriendSettingsPresenter> followFriendSettingsPresenterProvider;

        /**
         * The constructor does no work of its own beyond delegating to initialize(); no dependency
         * is requested yet.
         */
        private FollowFriendSettingsComponentImpl(AppComponent appComponent,
                                                  FollowFriendSettingsContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent,
                                final FollowFriendSettingsContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // The factory is wrapped in DoubleCheck, so the FollowFriendSettingsModel is built at
            // most once per component, on first demand. The three providers it reads are assigned
            // in the lines above.
            this.followFriendSettingsModelProvider = DoubleCheck.provider(FollowFriendSettingsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // The builder's view is held unchanged; each get() returns that same instance.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // The raw Provider cast passes the concrete model provider where the factory expects a
            // different generic type. The presenter is cached with DoubleCheck, so one presenter
            // serves every inject() on this component.
            this.followFriendSettingsPresenterProvider = DoubleCheck.provider(FollowFriendSettingsPresenter_Factory.create((Provider) followFriendSettingsModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(FollowFriendSettingsActivity activity) {
            injectFollowFriendSettingsActivity(activity);
        }

        private FollowFriendSettingsActivity injectFollowFriendSettingsActivity(FollowFriendSettingsActivity instance) {
            // Calling get() here is what first builds the presenter and model. ActivityInjector
            // then attaches the presenter to the activity.
            ActivityInjector.inject(instance, followFriendSettingsPresenterProvider.get());
            return instance;
        }

        /**
         * Each get() asks the AppComponent anew and caches nothing; checkNotNullFromComponent
         * turns a null result into NullPointerException.
         */
        private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
            private final AppComponent appComponent;

            RepositoryManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IRepositoryManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
            }
        }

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
         * The error handler is requested from the AppComponent every time the presenter factory
         * calls get() on this provider.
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
