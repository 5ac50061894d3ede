/*
 * Builds the dependency graph for the daily sleep fragment so that a SleepDayFragment receives a
 * SleepDayPresenter through the base fragment's injector. The view it takes is a SleepChartView,
 * not a type named after the day screen. The component wires the repository manager into a cached
 * SleepDayModel. It then passes that model, the view and the RxErrorHandler provider to a cached
 * presenter. Both builder setters must be called before build().
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.SleepDayModel;
import com.miletro.protect.mvp.presenter.SleepDayPresenter;
import com.miletro.protect.mvp.presenter.SleepDayPresenterFactory;
import com.miletro.protect.ui.fragment.SleepDayFragment;
import com.common.module.base.BaseFragment_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SleepChartView;
import module.SleepDayModule_ProvideSleepDayModelFactory;

public final class DaggerSleepDayComponent {

    /**
     * Each call yields a separate builder and therefore separate cached model and presenter
     * instances.
     */
    public static SleepDayFragmentComponent.Builder builder() {
	    return new SleepDayComponentBuilder();
    }

    private static final class SleepDayComponentBuilder implements SleepDayFragmentComponent.Builder {
        private AppComponent appComponent;

        private SleepChartView view;

        /**
         * Rejects null immediately with a NullPointerException.
         */
        @Override
        public SleepDayComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Accepts the chart view type, which is what the presenter factory receives through
         * viewProvider.
         */
        @Override
    public SleepDayComponentBuilder view(SleepChartView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * Missing setters cause an IllegalStateException naming SleepChartView or AppComponent,
         * with the view checked first.
         */
        @Override
    public SleepDayFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, SleepChartView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new SleepDayComponentImpl(appComponent, view);
    }
    }

    private static final class SleepDayComponentImpl implements SleepDayFragmentComponent {
        private final SleepDayComponentImpl sleepDayComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<SleepDayModel> sleepDayModelProvider;

        private Provider<SleepChartView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SleepDayPresenter> sleepDayPresenterProvider;

        private SleepDayComponentImpl(AppComponent appComponent, SleepChartView view) {
        initialize(appComponent, view);
    }

        /**
         * Each provider is assigned before the factory that consumes it, since the factories take
         * the fields' current values. Assigning out of order would pass null providers.
         */
        private void initialize(final AppComponent appComponent, SleepChartView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // Lazily builds one SleepDayModel from the repository manager on the first get() and then
        // reuses it.
        this.sleepDayModelProvider =
	            DoubleCheck.provider(
                SleepDayModule_ProvideSleepDayModelFactory.create(integrationManagerProvider));
        // Returns the exact view object given to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // The RxErrorHandler provider is supplied for both of the last two presenter parameters,
        // so both receive the handler from AppComponent. The presenter is created once per
        // component.
        this.sleepDayPresenterProvider =
	            DoubleCheck.provider(
                SleepDayPresenterFactory.create(
                                (Provider) sleepDayModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                rxErrorHandlerProvider));
    }

        @Override
    public void inject(SleepDayFragment fragment) {
        injectSleepDayFragment(fragment);
    }

        /**
         * The first get() constructs the model and presenter, and later injections through this
         * component reuse them.
         */
        private SleepDayFragment injectSleepDayFragment(SleepDayFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, sleepDayPresenterProvider.get());
        return instance;
    }

        /**
         * Forwards to AppComponent.integrationManager() on each get(); a null result throws a
         * NullPointerException.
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
