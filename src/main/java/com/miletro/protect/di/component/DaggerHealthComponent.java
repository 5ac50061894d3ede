/*
 * Hand-written Dagger component that gives HealthFragment its HealthPresenter. BuilderImpl takes a
 * non-null AppComponent and HeartRateView, and build() checks that both were set before creating
 * HealthComponentImpl. initialize() builds a cached HealthModel provider from the repository
 * manager, a fixed provider for the view and an error-handler provider. It then combines those
 * three into a DoubleCheck presenter provider. inject() fetches the presenter and passes it, with
 * the fragment, to FragmentInjector.inject.
 */
package com.miletro.protect.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.miletro.protect.mvp.model.HealthModel;
import com.miletro.protect.mvp.presenter.HealthPresenter;
import com.miletro.protect.mvp.presenter.HealthPresenterFactory;
import com.miletro.protect.ui.fragment.HealthFragment;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import app.contract.HeartRateView;
import factory.HealthModelFactory;

public final class DaggerHealthComponent {

    /**
     * Each call starts a new builder; components from separate builds share nothing.
     */
    public static HealthFragmentComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements HealthFragmentComponent.Builder {
        private AppComponent appComponent;
        private HeartRateView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            // Null is rejected immediately, so build() can only fail for a setter that was never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(HeartRateView heartRateView) {
            this.viewModule = Preconditions.checkNotNull(heartRateView);
            return this;
        }

        @Override
        public HealthFragmentComponent build() {
            // Both values go to Preconditions.checkBuilderRequirement with their classes before the component is constructed.
            Preconditions.checkBuilderRequirement(this.viewModule, HeartRateView.class);
            // A missing value makes checkBuilderRequirement throw an IllegalStateException naming
            // its type.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new HealthComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class HealthComponentImpl implements HealthFragmentComponent {
        private Provider<IRepositoryManager> appManagerProvider3;
        private final HealthComponentImpl component;
        private Provider<RxErrorHandler> getErrorHandlerProvider;
        private Provider<HealthModel> healthModelProvider;
        private Provider<HealthPresenter> provideHealthPresenterProvider;
        private Provider<HeartRateView> providerViewProvider;

        /**
         * Both nested providers call their AppComponent getter on every get().
         * checkNotNullFromComponent throws if the getter returns null.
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

        private HealthComponentImpl(AppComponent appComponent, HeartRateView heartRateView) {
            this.component = this;
            initialize(appComponent, heartRateView);
        }

        /**
         * The repository provider must exist before the model factory that keeps it, and the model
         * provider must exist before the presenter factory.
         */
        private void initialize(AppComponent appComponent, HeartRateView heartRateView) {
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.healthModelProvider = DoubleCheck.provider(HealthModelFactory.create(this.appManagerProvider3));
            this.providerViewProvider = InstanceFactory.create(heartRateView);
            GetErrorHandlerProvider getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.getErrorHandlerProvider = getErrorHandlerProvider;
            // The arguments go in the order model, view, error handler, matching
            // HealthPresenterFactory.create. DoubleCheck keeps the first presenter it builds.
            this.provideHealthPresenterProvider = DoubleCheck.provider(HealthPresenterFactory.create((Provider) this.healthModelProvider, this.providerViewProvider, getErrorHandlerProvider));
        }

        private HealthFragment injectFragment(HealthFragment healthFragment) {
            // Every fragment injected through this component receives the same cached presenter
            // instance.
            FragmentInjector.inject(healthFragment, this.provideHealthPresenterProvider.get());
            return healthFragment;
        }

        @Override
        public void inject(HealthFragment healthFragment) {
            injectFragment(healthFragment);
        }
    }
}
