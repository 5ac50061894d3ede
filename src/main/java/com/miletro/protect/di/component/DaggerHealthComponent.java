package com.miletro.protect.di.component;

import com.miletro.protect.mvp.model.HealthModel;
import com.miletro.protect.mvp.presenter.HealthPresenter;
import com.miletro.protect.mvp.presenter.HealthPresenterFactory;
import com.miletro.protect.ui.fragment.HealthFragment;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager2;

import app.contract.HeartRateView;
import factory.HealthModelFactory;

/**
 * Builds HealthFragmentComponent from an AppComponent and a HeartRateView. It wires HealthModel
 * and HealthPresenter for HealthFragment.
 */
public final class DaggerHealthComponent {

    public static HealthFragmentComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements HealthFragmentComponent.Builder {
        private AppComponent appComponent;
        private HeartRateView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            this.appComponent = p8.d_2.b(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(HeartRateView heartRateView) {
            this.viewModule = p8.d_2.b(heartRateView);
            return this;
        }

        @Override
        public HealthFragmentComponent build() {
            // Both values go to p8.d_2.a with their classes before the component is constructed.
            p8.d_2.a(this.viewModule, HeartRateView.class);
            p8.d_2.a(this.appComponent, AppComponent.class);
            return new HealthComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class HealthComponentImpl implements HealthFragmentComponent {
        private a9.a_2<IntegrationManager2> appManagerProvider3;
        private final HealthComponentImpl component;
        private a9.a_2<RxErrorHandler> getErrorHandlerProvider;
        private a9.a_2<HealthModel> healthModelProvider;
        private a9.a_2<HealthPresenter> provideHealthPresenterProvider;
        private a9.a_2<HeartRateView> providerViewProvider;

        /**
         * Calls AppComponent on every get(); no value is held here.
         */
        private static final class AppManagerProvider3 implements a9.a_2<IntegrationManager2> {
            private final AppComponent appComponent;

            AppManagerProvider3(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IntegrationManager2 get() {
                return p8.d_2.e(this.appComponent.integrationManager2());
            }
        }

        private static final class GetErrorHandlerProvider implements a9.a_2<RxErrorHandler> {
            private final AppComponent appComponent;

            GetErrorHandlerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RxErrorHandler get() {
                return p8.d_2.e(this.appComponent.rxErrorHandler());
            }
        }

        private HealthComponentImpl(AppComponent appComponent, HeartRateView heartRateView) {
            this.component = this;
            initialize(appComponent, heartRateView);
        }

        /**
         * The model and error-handler providers must be assigned before
         * HealthPresenterFactory.create reads them.
         */
        private void initialize(AppComponent appComponent, HeartRateView heartRateView) {
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.healthModelProvider = p8.a_2.b(HealthModelFactory.create(this.appManagerProvider3));
            this.providerViewProvider = p8.c.a(heartRateView);
            GetErrorHandlerProvider getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.getErrorHandlerProvider = getErrorHandlerProvider;
            // Argument order must match HealthPresenterFactory.create: model, view, error handler.
            this.provideHealthPresenterProvider = p8.a_2.b(HealthPresenterFactory.create(this.healthModelProvider, this.providerViewProvider, getErrorHandlerProvider));
        }

        private HealthFragment injectFragment(HealthFragment healthFragment) {
            // The presenter comes from its provider at injection time and goes to FragmentInjector
            // with the fragment.
            FragmentInjector.inject(healthFragment, this.provideHealthPresenterProvider.get());
            return healthFragment;
        }

        @Override
        public void inject(HealthFragment healthFragment) {
            injectFragment(healthFragment);
        }
    }
}
