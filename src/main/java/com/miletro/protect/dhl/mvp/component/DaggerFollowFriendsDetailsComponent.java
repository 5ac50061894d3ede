/*
 * Injects a FollowFriendsDetailsPresenter into FollowFriendsDetailsActivity. A Builder collects
 * the AppComponent and the FollowFriendsDetailsContract.View, and build() checks that both are
 * present. FollowFriendsDetailsComponentImpl then chains its providers: AppComponent lookups feed
 * a cached model, and the model, view and error handler feed a cached presenter. Nothing is
 * created until inject() first calls get() on the presenter provider, and repeated injections
 * through one component receive that same presenter.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.FollowFriendsDetailsActivity;
import com.miletro.protect.dhl.model.FollowFriendsDetailsModel;
import com.miletro.protect.dhl.model.FollowFriendsDetailsModel_Factory;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendsDetailsPresenter;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendsDetailsPresenter_Factory;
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
public final class DaggerFollowFriendsDetailsComponent {
    private DaggerFollowFriendsDetailsComponent() {
    }

    // Every invocation gives an independent Builder, so each built component has its own model and
    // presenter caches.
    public static FollowFriendsDetailsComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements FollowFriendsDetailsComponent.Builder {
        private AppComponent appComponent;

        private FollowFriendsDetailsContract.View view;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected immediately with NullPointerException; a later call with another
            // value overwrites this one.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FollowFriendsDetailsContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FollowFriendsDetailsComponent build() {
            // Required inputs are checked view first, then appComponent; the first missing one
            // throws IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(view, FollowFriendsDetailsContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FollowFriendsDetailsComponentImpl(appComponent, view);
        }
    }

    private static final class FollowFriendsDetailsComponentImpl implements FollowFriendsDetailsComponent {
        private final FollowFriendsDetailsComponentImpl followFriendsDetailsComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<FollowFriendsDetailsModel> followFriendsDetailsModelProvider;

        private Provider<FollowFriendsDetailsContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<FollowFriendsDetailsPresenter> followFriendsDetailsPresenterProvider;

        /**
         * The constructor creates no objects; it only hands both arguments to initialize(), which
         * links the providers.
         */
        private FollowFriendsDetailsComponentImpl(AppComponent appComponent,
                                                  FollowFriendsDetailsContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent,
                                final FollowFriendsDetailsContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // The model is built lazily and only once per component because of DoubleCheck; its
            // factory consumes the three providers assigned immediately before this line.
            this.followFriendsDetailsModelProvider = DoubleCheck.provider(FollowFriendsDetailsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // The view given to the builder is returned unchanged by every get() of this provider.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // The presenter factory takes four providers here, and the same error-handler provider
            // fills the last two, so each of those get() calls reaches
            // appComponent.rxErrorHandler() separately. The raw cast adapts the model provider's
            // generic type, and DoubleCheck caches the presenter.
            this.followFriendsDetailsPresenterProvider = DoubleCheck.provider(FollowFriendsDetailsPresenter_Factory.create((Provider) followFriendsDetailsModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(FollowFriendsDetailsActivity activity) {
            injectFollowFriendsDetailsActivity(activity);
        }

        private FollowFriendsDetailsActivity injectFollowFriendsDetailsActivity(FollowFriendsDetailsActivity instance) {
            // This get() triggers creation of the model and presenter on the first injection, then
            // ActivityInjector attaches the presenter to the activity.
            ActivityInjector.inject(instance, followFriendsDetailsPresenterProvider.get());
            return instance;
        }

        /**
         * These nested providers only hold the AppComponent reference; each get() calls through to
         * it again without caching.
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

        private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
            private final AppComponent appComponent;

            RxErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                // A null error handler from the AppComponent makes checkNotNullFromComponent throw
                // NullPointerException here.
                return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
            }
        }
    }
}
