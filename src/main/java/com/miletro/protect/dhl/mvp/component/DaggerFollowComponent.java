/*
 * Supplies FollowFragment with a FollowPresenter through a builder-then-inject sequence. The
 * caller must pass both an AppComponent and a FollowContract.View to the Builder before build().
 * After that, inject() may be called any number of times. initialize() only links providers, so
 * the FollowModel and FollowPresenter are created on the first injection and then reused for the
 * life of that component. Shared services come from the AppComponent each time they are requested,
 * and a null service fails with NullPointerException.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.fragment.FollowFragment;
import com.miletro.protect.dhl.model.FollowModel;
import com.miletro.protect.dhl.model.FollowModel_Factory;
import com.miletro.protect.dhl.mvp.contract.FollowContract;
import com.miletro.protect.dhl.mvp.presenter.FollowPresenter;
import com.miletro.protect.dhl.mvp.presenter.FollowPresenter_Factory;
import com.common.module.base.FragmentInjector;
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
public final class DaggerFollowComponent {
    private DaggerFollowComponent() {
    }

    // A fresh Builder is returned on every call; a new fragment component therefore starts with
    // empty caches.
    public static FollowComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements FollowComponent.Builder {
        private AppComponent appComponent;

        private FollowContract.View view;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // This setter fails fast on null; calling it twice keeps only the second value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FollowContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FollowComponent build() {
            // The view and appComponent are validated in this order; a missing one throws
            // IllegalStateException naming its type.
            Preconditions.checkBuilderRequirement(view, FollowContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FollowComponentImpl(appComponent, view);
        }
    }

    private static final class FollowComponentImpl implements FollowComponent {
        private final FollowComponentImpl followComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<FollowModel> followModelProvider;

        private Provider<FollowContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<FollowPresenter> followPresenterProvider;

        private FollowComponentImpl(AppComponent appComponent,
                                    FollowContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent,
                                final FollowContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // The model factory gets the three AppComponent-backed providers created just above,
            // so this line must stay after them. DoubleCheck caches the model so that it is built
            // once per component.
            this.followModelProvider = DoubleCheck.provider(FollowModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // The view object is captured as a constant provider, so the presenter receives
            // exactly the instance given to the builder.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // The raw Provider cast bridges the generic mismatch between the concrete FollowModel
            // provider and the factory parameter. The DoubleCheck wrapper makes repeated
            // injections reuse one presenter.
            this.followPresenterProvider = DoubleCheck.provider(FollowPresenter_Factory.create((Provider) followModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(FollowFragment fragment) {
            injectFollowFragment(fragment);
        }

        private FollowFragment injectFollowFragment(FollowFragment instance) {
            // FragmentInjector receives the presenter; the first get() here constructs the model
            // and presenter and fetches their AppComponent dependencies.
            FragmentInjector.inject(instance, followPresenterProvider.get());
            return instance;
        }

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
         * Like the other nested providers, this one keeps only the AppComponent and asks it again
         * on each get(), without caching.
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
