/*
 * Builds the dependency graph for the monthly sleep fragment so that a SleepMonthFragment receives
 * a SleepMonthPresenter through the base fragment's injector. A builder gathers the AppComponent
 * and the SleepMonthView. The component turns the repository manager into a cached
 * SleepMonthModel, then combines that model, the view and an RxErrorHandler provider into a cached
 * presenter. Each component holds at most one model and one presenter. Both setters are required
 * before build().
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.SleepMonthModel;
import com.miletro.protect.mvp.presenter.SleepMonthPresenter;
import com.miletro.protect.mvp.presenter.SleepMonthPresenterFactory;
import com.miletro.protect.ui.fragment.SleepMonthFragment;
import com.common.module.base.BaseFragment_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SleepMonthView;
import module.SleepMonthModule_ProvideSleepMonthModelFactory;

public final class DaggerSleepMonthComponent {

    /**
     * A fresh builder per call; components built separately keep separate caches.
     */
    public static SleepMonthFragmentComponent.Builder builder() {
	    return new SleepMonthComponentBuilder();
    }

    private static final class SleepMonthComponentBuilder implements SleepMonthFragmentComponent.Builder {
        private AppComponent appComponent;

        private SleepMonthView view;

        /**
         * Null throws a NullPointerException here, before any component exists.
         */
        @Override
        public SleepMonthComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the month view.
         */
        @Override
    public SleepMonthComponentBuilder view(SleepMonthView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * An IllegalStateException naming the missing type is thrown if either setter was skipped.
         * The view is checked first.
         */
        @Override
    public SleepMonthFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, SleepMonthView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new SleepMonthComponentImpl(appComponent, view);
    }
    }

    private static final class SleepMonthComponentImpl implements SleepMonthFragmentComponent {
        private final SleepMonthComponentImpl sleepMonthComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<SleepMonthModel> sleepMonthModelProvider;

        private Provider<SleepMonthView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SleepMonthPresenter> sleepMonthPresenterProvider;

        private SleepMonthComponentImpl(AppComponent appComponent, SleepMonthView view) {
        initialize(appComponent, view);
    }

        /**
         * The order is required because each factory takes the provider fields as they stand here.
         * The model provider must exist before the presenter factory reads it.
         */
        private void initialize(final AppComponent appComponent, SleepMonthView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // DoubleCheck calls the module factory once on the first get() and caches the
        // SleepMonthModel after that.
        this.sleepMonthModelProvider =
	            DoubleCheck.provider(
                SleepMonthModule_ProvideSleepMonthModelFactory.create(integrationManagerProvider));
        // Returns the exact view that was given to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // The presenter is cached too, so every injection through one component shares it.
        this.sleepMonthPresenterProvider =
	            DoubleCheck.provider(
                SleepMonthPresenterFactory.create(
                                (Provider) sleepMonthModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        @Override
    public void inject(SleepMonthFragment fragment) {
        injectSleepMonthFragment(fragment);
    }

        /**
         * The first call triggers creation of both the model and the presenter.
         */
        private SleepMonthFragment injectSleepMonthFragment(SleepMonthFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, sleepMonthPresenterProvider.get());
        return instance;
    }

        /**
         * Forwards get() to AppComponent.integrationManager(); a null result raises a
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
