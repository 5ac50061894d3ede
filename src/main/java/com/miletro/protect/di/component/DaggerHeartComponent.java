/*
 * Hand-written Dagger wiring that gives HeartActivity a HeartPresenter. BuilderImpl gathers a
 * non-null AppComponent and HeartView, and build() rejects any that were never set.
 * HeartComponentImpl then links a cached HeartModel provider, built from the repository manager,
 * with a fixed view provider and an error-handler provider inside a DoubleCheck presenter
 * provider. Each injection passes the activity and that single presenter to
 * ActivityInjector.inject.
 */
package com.miletro.protect.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.miletro.protect.mvp.model.HeartModel;
import com.miletro.protect.mvp.presenter.HeartPresenter;
import com.miletro.protect.mvp.presenter.HeartPresenterFactory;
import com.miletro.protect.ui.activity.HeartActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import app.contract.HeartView;
import factory.HeartModelFactory;

/**
 * Builds HeartActivityComponent from an AppComponent and a HeartView. It wires HeartModel
 * and HeartPresenter for HeartActivity.
 */
public final class DaggerHeartComponent {

    /**
     * Returns a new builder each time, so each built component caches its own model and presenter.
     */
    public static HeartActivityComponent.Builder builder() {
        return new BuilderImpl();
    }

    private static final class BuilderImpl implements HeartActivityComponent.Builder {
        private AppComponent appComponent;
        private HeartView viewModule;

        @Override
        public BuilderImpl appComponent(AppComponent appComponent) {
            // A null argument fails here through Preconditions.checkNotNull rather than later in
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public BuilderImpl view(HeartView sleepContract) {
            this.viewModule = Preconditions.checkNotNull(sleepContract);
            return this;
        }

        @Override
        public HeartActivityComponent build() {
            // Both values go to Preconditions.checkBuilderRequirement with their classes before the component is constructed.
            Preconditions.checkBuilderRequirement(this.viewModule, HeartView.class);
            // An unset field makes checkBuilderRequirement throw an IllegalStateException naming
            // HeartView or AppComponent.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new HeartComponentImpl(this.appComponent, this.viewModule);
        }
    }

    private static final class HeartComponentImpl implements HeartActivityComponent {
        private Provider<IRepositoryManager> appManagerProvider3;
        private final HeartComponentImpl component;
        private Provider<RxErrorHandler> getErrorHandlerProvider;
        private Provider<HeartModel> getHeartModelProvider;
        private Provider<HeartPresenter> getHeartPresenterProvider;
        private Provider<HeartView> providerViewProvider;

        /**
         * Looks up the repository manager from AppComponent on every get().
         * checkNotNullFromComponent throws if the lookup returns null.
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

        private HeartComponentImpl(AppComponent appComponent, HeartView sleepContract) {
            this.component = this;
            initialize(appComponent, sleepContract);
        }

        /**
         * Providers are created in dependency order: repository, model, view, error handler, then
         * the presenter that keeps references to the earlier ones.
         */
        private void initialize(AppComponent appComponent, HeartView sleepContract) {
            this.appManagerProvider3 = new AppManagerProvider3(appComponent);
            this.getHeartModelProvider = DoubleCheck.provider(HeartModelFactory.create(this.appManagerProvider3));
            this.providerViewProvider = InstanceFactory.create(sleepContract);
            GetErrorHandlerProvider getErrorHandlerProvider = new GetErrorHandlerProvider(appComponent);
            this.getErrorHandlerProvider = getErrorHandlerProvider;
            // The argument order model, view, error handler must match
            // HeartPresenterFactory.create. The DoubleCheck wrapper builds the presenter once and
            // reuses it.
            this.getHeartPresenterProvider = DoubleCheck.provider(HeartPresenterFactory.create((Provider) this.getHeartModelProvider, this.providerViewProvider, getErrorHandlerProvider));
        }

        private HeartActivity injectActivity(HeartActivity rxBaseActivityNew) {
            // The first call builds the presenter; repeated injections through this component
            // receive the same instance.
            ActivityInjector.inject(rxBaseActivityNew, this.getHeartPresenterProvider.get());
            return rxBaseActivityNew;
        }

        @Override
        public void inject(HeartActivity heartActivity) {
            injectActivity(heartActivity);
        }
    }
}
