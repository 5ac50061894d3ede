/*
 * Builds the dependency graph for the weekly sleep fragment so that a SleepWeekFragment receives a
 * SleepWeekPresenter through the base fragment's injector. A builder collects the AppComponent and
 * the SleepWeekView. The component then links a lazy repository-manager provider to a cached
 * SleepWeekModel. That model, the view and an RxErrorHandler provider feed a cached presenter. One
 * model and one presenter exist per component, and both setters must run before build().
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.SleepWeekModel;
import com.miletro.protect.mvp.presenter.SleepWeekPresenter;
import com.miletro.protect.mvp.presenter.SleepWeekPresenterFactory;
import com.miletro.protect.ui.fragment.SleepWeekFragment;
import com.common.module.base.BaseFragment_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SleepWeekView;
import module.SleepWeekModule_ProvideSleepWeekModelFactory;

public final class DaggerSleepWeekComponent {

    /**
     * Each call returns a new builder; separate components share no presenter.
     */
    public static SleepWeekFragmentComponent.Builder builder() {
	    return new SleepWeekComponentBuilder();
    }

    private static final class SleepWeekComponentBuilder implements SleepWeekFragmentComponent.Builder {
        private AppComponent appComponent;

        private SleepWeekView view;

        /**
         * Fails fast with a NullPointerException on null.
         */
        @Override
        public SleepWeekComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the week view.
         */
        @Override
    public SleepWeekComponentBuilder view(SleepWeekView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * If a setter was skipped, an IllegalStateException names SleepWeekView or AppComponent.
         * The view is checked before appComponent.
         */
        @Override
    public SleepWeekFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, SleepWeekView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new SleepWeekComponentImpl(appComponent, view);
    }
    }

    private static final class SleepWeekComponentImpl implements SleepWeekFragmentComponent {
        private final SleepWeekComponentImpl sleepWeekComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<SleepWeekModel> sleepWeekModelProvider;

        private Provider<SleepWeekView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SleepWeekPresenter> sleepWeekPresenterProvider;

        private SleepWeekComponentImpl(AppComponent appComponent, SleepWeekView view) {
        initialize(appComponent, view);
    }

        /**
         * Fields are assigned in dependency order because each factory copies the provider
         * references at call time. A later-assigned field would be passed as null.
         */
        private void initialize(final AppComponent appComponent, SleepWeekView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // The model is built on the first get() from the repository manager, and that same
        // instance is returned afterwards.
        this.sleepWeekModelProvider =
	            DoubleCheck.provider(
                SleepWeekModule_ProvideSleepWeekModelFactory.create(integrationManagerProvider));
        // Returns the exact view given to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // Cached like the model, so repeated inject calls share one SleepWeekPresenter.
        this.sleepWeekPresenterProvider =
	            DoubleCheck.provider(
                SleepWeekPresenterFactory.create(
                                (Provider) sleepWeekModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        @Override
    public void inject(SleepWeekFragment fragment) {
        injectSleepWeekFragment(fragment);
    }

        /**
         * The first get() creates the model and presenter; later calls reuse them.
         */
        private SleepWeekFragment injectSleepWeekFragment(SleepWeekFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, sleepWeekPresenterProvider.get());
        return instance;
    }

        /**
         * Forwards each get() to AppComponent.integrationManager() and turns a null result into a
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
