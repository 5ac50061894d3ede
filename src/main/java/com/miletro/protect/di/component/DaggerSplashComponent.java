/*
 * Builds the dependency graph for the splash screen so that a SplashActivity receives a
 * SplashPresenter. A builder collects the AppComponent and the SplashView. The component wires a
 * lazy repository-manager provider into a cached SplashModel, then passes that model, the view and
 * the RxErrorHandler provider to a cached presenter. The public injection method is
 * injectSplashActivity, which delegates to a private helper. Both setters must be called before
 * build().
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.SplashModel;
import com.miletro.protect.mvp.presenter.SplashPresenter;
import com.miletro.protect.mvp.presenter.SplashPresenterFactory;
import com.miletro.protect.ui.activity.SplashActivity;
import com.common.module.base.BaseActivity_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SplashView;
import module.SplashModule_ProvideSplashModelFactory;

public final class DaggerSplashComponent {

    /**
     * Returns a new builder each time, so each built component has its own cached model and
     * presenter.
     */
    public static SplashComponent.Builder builder() {
	    return new SplashComponentBuilder();
    }

    private static final class SplashComponentBuilder implements SplashComponent.Builder {
        private AppComponent appComponent;

        private SplashView view;

        /**
         * A null argument throws a NullPointerException at this call.
         */
        @Override
        public SplashComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the splash view.
         */
        @Override
    public SplashComponentBuilder view(SplashView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * Throws an IllegalStateException naming the missing type if a setter was skipped. The
         * view is checked first.
         */
        @Override
    public SplashComponent build() {
        Preconditions.checkBuilderRequirement(view, SplashView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new SplashComponentImpl(appComponent, view);
    }
    }

    private static final class SplashComponentImpl implements SplashComponent {
        private final SplashComponentImpl splashComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<SplashModel> splashModelProvider;

        private Provider<SplashView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SplashPresenter> splashPresenterProvider;

        private SplashComponentImpl(AppComponent appComponent, SplashView view) {
        initialize(appComponent, view);
    }

        /**
         * Each provider is assigned before the factory that uses it, because the factories receive
         * field values as of this moment. Reordering would hand them null.
         */
        private void initialize(final AppComponent appComponent, SplashView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // DoubleCheck builds the SplashModel on the first get() and returns the same instance
        // afterwards.
        this.splashModelProvider =
	            DoubleCheck.provider(
                SplashModule_ProvideSplashModelFactory.create(integrationManagerProvider));
        // Returns the exact view given to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // The presenter is cached per component, so every injection through it shares one
        // SplashPresenter.
        this.splashPresenterProvider =
	            DoubleCheck.provider(
                SplashPresenterFactory.create(
                                (Provider) splashModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        /**
         * This is the component's public entry point and, as written, takes a different name from
         * the inject methods in the sibling components. It delegates to the private helper below.
         */
        @Override
    public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivity2(activity);
    }

        /**
         * The first get() constructs the model and presenter and stores the presenter in the
         * activity; the activity is returned.
         */
        private SplashActivity injectSplashActivity2(SplashActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, splashPresenterProvider.get());
        return instance;
    }

        /**
         * Forwards get() to AppComponent.integrationManager(); a null result throws a
         * NullPointerException instead of reaching the model.
         */
        private static final class IntegrationManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        IntegrationManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.integrationManager());
        }
    }

        /**
         * Forwards to AppComponent.rxErrorHandler() with the same null check.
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
