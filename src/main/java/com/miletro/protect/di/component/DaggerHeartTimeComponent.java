/*
 * Hand-written Dagger component that supplies HeartTimeFragment with a HeartTimePresenter.
 * BuilderImpl requires a non-null AppComponent and BasePublicHeartRateView, and build() verifies
 * both before creating HeartTimeComponentImpl. initialize() wraps a repository-manager lookup into
 * a cached HeartTimeModel provider and wraps the view in a fixed-instance provider. It then builds
 * a DoubleCheck presenter provider from the model, the view and an error-handler provider.
 * inject() hands that one presenter and the fragment to FragmentInjector.inject.
 */
package com.miletro.protect.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.miletro.protect.mvp.model.HeartTimeModel;
import com.miletro.protect.mvp.presenter.HeartTimePresenter;
import com.miletro.protect.mvp.presenter.HeartTimePresenterFactory;
import com.miletro.protect.ui.fragment.HeartTimeFragment;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import app.contract.BasePublicHeartRateView;
import factory.HeartTimeModelFactory;

public final class DaggerHeartTimeComponent {

    /**
     * Each call creates a fresh builder with no values set.
     */
    public static HeartTimeFragmentComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements HeartTimeFragmentComponent.Builder {
        private AppComponent appComponent;
        private BasePublicHeartRateView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            // Rejects null immediately, so build() only has to catch setters that were never
            // called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(BasePublicHeartRateView basePublicHeartRateView) {
            this.viewModule = Preconditions.checkNotNull(basePublicHeartRateView);
            return this;
        }

        @Override
        public HeartTimeFragmentComponent build() {
            // Both values go to Preconditions.checkBuilderRequirement with their classes before the component is constructed.
            Preconditions.checkBuilderRequirement(this.viewModule, BasePublicHeartRateView.class);
            // An unset value makes checkBuilderRequirement throw an IllegalStateException naming
            // its type.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new HeartTimeComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class HeartTimeComponentImpl implements HeartTimeFragmentComponent {
        private Provider<IRepositoryManager> appManagerProvider;
        private final HeartTimeComponentImpl component;
        private Provider<RxErrorHandler> errorHandlerProvider;
        private Provider<HeartTimeModel> getHeartModelProvider;
        private Provider<HeartTimePresenter> provideHeartTimePresenterProvider;
        private Provider<BasePublicHeartRateView> providerViewProvider;

        /**
         * Fetches the repository manager from AppComponent on every get().
         * checkNotNullFromComponent throws if AppComponent returns null.
         */
        private static final class AppManagerProvider implements Provider<IRepositoryManager> {
            private final AppComponent appComponent;

            AppManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IRepositoryManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.repositoryManager());
            }
        }

        /**
         * Fetches the RxErrorHandler on every get() and fails the same way if AppComponent returns
         * null.
         */
        private static final class ErrorHandlerProvider implements Provider<RxErrorHandler> {
            private final AppComponent appComponent;

            ErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.rxErrorHandler());
            }
        }

        private HeartTimeComponentImpl(AppComponent appComponent, BasePublicHeartRateView basePublicHeartRateView) {
            this.component = this;
            initialize(appComponent, basePublicHeartRateView);
        }

        /**
         * Dependencies are created before the factories that keep them: repository provider,
         * model, view, error handler, then presenter.
         */
        private void initialize(AppComponent appComponent, BasePublicHeartRateView basePublicHeartRateView) {
            this.appManagerProvider = new AppManagerProvider(appComponent);
            this.getHeartModelProvider = DoubleCheck.provider(HeartTimeModelFactory.create(this.appManagerProvider));
            this.providerViewProvider = InstanceFactory.create(basePublicHeartRateView);
            ErrorHandlerProvider errorHandlerProvider = new ErrorHandlerProvider(appComponent);
            this.errorHandlerProvider = errorHandlerProvider;
            // The same error-handler provider fills both the third and the fourth arguments, so
            // both receive the AppComponent's RxErrorHandler. The argument order must match
            // HeartTimePresenterFactory.create.
            this.provideHeartTimePresenterProvider = DoubleCheck.provider(HeartTimePresenterFactory.create((Provider) this.getHeartModelProvider, this.providerViewProvider, errorHandlerProvider, errorHandlerProvider));
        }

        private HeartTimeFragment injectFragment(HeartTimeFragment heartTimeFragment) {
            // Because the presenter provider is DoubleCheck-wrapped, every fragment injected
            // through this component gets the same presenter.
            FragmentInjector.inject(heartTimeFragment, this.provideHeartTimePresenterProvider.get());
            return heartTimeFragment;
        }

        @Override
        public void inject(HeartTimeFragment heartTimeFragment) {
            injectFragment(heartTimeFragment);
        }
    }
}
