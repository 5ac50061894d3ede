package com.miletro.protect.di.component;

import com.miletro.protect.mvp.model.HeartModel;
import com.miletro.protect.mvp.presenter.HeartPresenter;
import com.miletro.protect.mvp.presenter.HeartPresenterFactory;
import com.miletro.protect.ui.activity.HeartActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IntegrationManager2;

import app.contract.SleepContract;
import factory.HeartModelFactory;

/**
 * Builds HeartActivityComponent from an AppComponent and a SleepContract view. It wires HeartModel
 * and HeartPresenter for HeartActivity.
 */
public final class DaggerHeartComponent {

    public static HeartActivityComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements HeartActivityComponent.Builder {
        private AppComponent appComponent;
        private SleepContract viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            this.appComponent = p8.d_2.b(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(SleepContract sleepContract) {
            this.viewModule = p8.d_2.b(sleepContract);
            return this;
        }

        @Override
        public HeartActivityComponent build() {
            // Both values go to p8.d_2.a with their classes before the component is constructed.
            p8.d_2.a(this.viewModule, SleepContract.class);
            p8.d_2.a(this.appComponent, AppComponent.class);
            return new HeartComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class HeartComponentImpl implements HeartActivityComponent {
        private a9.a_2<IntegrationManager2> appManagerProvider3;
        private final HeartComponentImpl component;
        private a9.a_2<RxErrorHandler> getErrorHandlerProvider;
        private a9.a_2<HeartModel> getHeartModelProvider;
        private a9.a_2<HeartPresenter> getHeartPresenterProvider;
        private a9.a_2<SleepContract> providerViewProvider;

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

        private HeartComponentImpl(AppComponent appComponent, SleepContract sleepContract) {
            this.component = this;
            initialize(appComponent, sleepContract);
        }

        /**
         * The model and error-handler providers must be assigned before
         * HeartPresenterFactory.create reads them.
         */
        private void initialize(AppComponent appComponent, SleepContract sleepContract) {
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.getHeartModelProvider = p8.a_2.b(HeartModelFactory.create(this.appManagerProvider3));
            this.providerViewProvider = p8.c.a(sleepContract);
            GetErrorHandlerProvider getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.getErrorHandlerProvider = getErrorHandlerProvider;
            // Argument order must match HeartPresenterFactory.create: model, view, error handler.
            this.getHeartPresenterProvider = p8.a_2.b(HeartPresenterFactory.create(this.getHeartModelProvider, this.providerViewProvider, getErrorHandlerProvider));
        }

        private HeartActivity injectActivity(HeartActivity rxBaseActivityNew) {
            // The presenter comes from its provider at injection time and goes to ActivityInjector
            // with the activity.
            ActivityInjector.inject(rxBaseActivityNew, this.getHeartPresenterProvider.get());
            return rxBaseActivityNew;
        }

        @Override
        public void inject(HeartActivity heartActivity) {
            injectActivity(heartActivity);
        }
    }
}
