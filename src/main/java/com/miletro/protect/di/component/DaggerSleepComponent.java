/*
 * Builds the dependency graph for the sleep screen so that a SleepActivity receives a
 * SleepPresenter. A builder collects the AppComponent and the SleepView. The component wires a
 * repository-manager provider into a cached SleepModel, then passes that model, the view and an
 * RxErrorHandler provider to a cached SleepPresenter. One model and one presenter exist per
 * component. Both setters must be called before build().
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.SleepModel;
import com.miletro.protect.mvp.presenter.SleepPresenter;
import com.miletro.protect.mvp.presenter.SleepPresenterFactory;
import com.miletro.protect.ui.activity.SleepActivity;
import com.common.module.base.BaseActivity_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SleepView;
import module.SleepModule_ProvideSleepModelFactory;

public final class DaggerSleepComponent {

    /**
     * A new builder per call, so separately built components never share a presenter.
     */
    public static SleepActivityComponent.Builder builder() {
	    return new SleepComponentBuilder();
    }

    private static final class SleepComponentBuilder implements SleepActivityComponent.Builder {
        private AppComponent appComponent;

        private SleepView view;

        /**
         * Null throws a NullPointerException at this call, so the bad argument is caught where it
         * is passed.
         */
        @Override
        public SleepComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the view.
         */
        @Override
    public SleepComponentBuilder view(SleepView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * Throws an IllegalStateException naming the missing type if either setter was skipped.
         * The view is checked first.
         */
        @Override
    public SleepActivityComponent build() {
        Preconditions.checkBuilderRequirement(view, SleepView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new SleepComponentImpl(appComponent, view);
    }
    }

    private static final class SleepComponentImpl implements SleepActivityComponent {
        private final SleepComponentImpl sleepComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<SleepModel> sleepModelProvider;

        private Provider<SleepView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<SleepPresenter> sleepPresenterProvider;

        private SleepComponentImpl(AppComponent appComponent, SleepView view) {
        initialize(appComponent, view);
    }

        /**
         * The providers are assigned in dependency order because each factory takes the field
         * values current at this point. Reordering would pass null providers.
         */
        private void initialize(final AppComponent appComponent, SleepView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // The model depends only on the repository manager. DoubleCheck builds it on the first
        // get() and returns that instance afterwards.
        this.sleepModelProvider =
	            DoubleCheck.provider(
                SleepModule_ProvideSleepModelFactory.create(integrationManagerProvider));
        // Returns the exact view given to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // The model provider is passed here with its declared type, and the presenter is cached
        // after the first get().
        this.sleepPresenterProvider =
	            DoubleCheck.provider(
                SleepPresenterFactory.create(
                                sleepModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        @Override
    public void inject(SleepActivity activity) {
        injectSleepActivity(activity);
    }

        /**
         * The first call creates model and presenter; any later call on this component reuses the
         * presenter.
         */
        private SleepActivity injectSleepActivity(SleepActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, sleepPresenterProvider.get());
        return instance;
    }

        /**
         * Forwards get() to AppComponent.integrationManager() each time. A null result becomes a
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
