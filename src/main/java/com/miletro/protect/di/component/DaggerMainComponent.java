/*
 * Builds the dependency graph for the main screen so that a MainActivity receives a MainPresenter.
 * A builder collects the AppComponent and the MainView. The component then chains providers:
 * repository manager, Gson and Application come from AppComponent, and they feed a cached
 * MainModel. That model, the view and the RxErrorHandler feed a cached MainPresenter. Each
 * component builds at most one model and one presenter. Both setters must be called before
 * build().
 */
package com.miletro.protect.di.component;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.MainModel;
import com.miletro.protect.mvp.presenter.MainPresenter;
import com.miletro.protect.mvp.presenter.MainPresenterFactory;
import com.miletro.protect.ui.activity.MainActivity;
import com.common.module.base.BaseActivity_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import app.contract.MainView;
import module.MainModule_ProvideMainModelFactory;

public final class DaggerMainComponent {

    /**
     * A fresh builder per call; components built from different builders share no cached objects.
     */
    public static MainActivityComponent.Builder builder() {
	    return new MainComponentBuilder();
    }

    private static final class MainComponentBuilder implements MainActivityComponent.Builder {
        private AppComponent appComponent;

        private MainView view;

        /**
         * Null is rejected at once with a NullPointerException, so a missing AppComponent is
         * caught at this call.
         */
        @Override
        public MainComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the view, which later becomes the presenter's view
         * dependency.
         */
        @Override
    public MainComponentBuilder view(MainView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * build() fails with an IllegalStateException naming MainView or AppComponent if that
         * setter was skipped. The view is checked first.
         */
        @Override
    public MainActivityComponent build() {
        Preconditions.checkBuilderRequirement(view, MainView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new MainComponentImpl(appComponent, view);
    }
    }

    private static final class MainComponentImpl implements MainActivityComponent {
        private final MainComponentImpl mainComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<MainModel> mainModelProvider;

        private Provider<MainView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<MainPresenter> mainPresenterProvider;

        private MainComponentImpl(AppComponent appComponent, MainView view) {
        initialize(appComponent, view);
    }

        /**
         * Each assignment uses only fields set before it, because the factories copy the provider
         * references at this point. For example, mainModelProvider needs the three
         * AppComponent-backed providers above it to be non-null already.
         */
        private void initialize(final AppComponent appComponent, MainView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The model factory receives three lazy providers, so nothing is fetched from AppComponent
        // until the first get(). DoubleCheck then caches the resulting MainModel for the life of
        // this component.
        this.mainModelProvider =
	            DoubleCheck.provider(
                MainModule_ProvideMainModelFactory.create(
                        integrationManagerProvider,
                        gsonProvider,
                        applicationProvider));
        // Holds the builder's view and returns that same object on every get().
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // The same RxErrorHandler provider fills both of the last two factory parameters, so both
        // get whatever AppComponent.rxErrorHandler() returns. The presenter is cached after its
        // first creation.
        this.mainPresenterProvider =
	            DoubleCheck.provider(
                MainPresenterFactory.create(
                                (Provider) mainModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                rxErrorHandlerProvider));
    }

        @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

        /**
         * Calling get() here creates the model and presenter on the first injection and reuses
         * them afterwards.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

        /**
         * Each of these nested providers forwards get() to one AppComponent accessor. A null
         * result becomes a NullPointerException from checkNotNullFromComponent.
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
         * Forwards to AppComponent.gson() on every call and does no caching of its own.
         */
        private static final class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNullFromComponent(appComponent.gson());
        }
    }

        /**
         * Forwards to AppComponent.application(); the model is the only consumer wired here.
         */
        private static final class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNullFromComponent(appComponent.application());
        }
    }

        /**
         * Forwards to AppComponent.rxErrorHandler() and is used for two presenter arguments.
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
