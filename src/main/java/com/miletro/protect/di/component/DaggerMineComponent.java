/*
 * Builds the dependency graph for the "mine" fragment, so that a MineFragment receives a
 * MinePresenter through the base fragment's injector. A builder gathers the AppComponent and the
 * MineView. The component chains lazy providers for repository manager, Gson and Application into
 * a cached MineModel. The model, view and RxErrorHandler then go into a cached MinePresenter. Each
 * component yields one model and one presenter. Both setters must be called before build().
 */
package com.miletro.protect.di.component;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.mvp.model.MineModel;
import com.miletro.protect.mvp.presenter.MinePresenter;
import com.miletro.protect.mvp.presenter.MinePresenterFactory;
import com.miletro.protect.ui.fragment.MineFragment;
import com.common.module.base.BaseFragment_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;
import app.contract.MineView;
import module.MineModule_ProvideMineModelFactory;

public final class DaggerMineComponent {

    /**
     * Each call starts a new builder, and so a new component with its own cached objects.
     */
    public static MineFragmentComponent.Builder builder() {
	    return new MineComponentBuilder();
    }

    private static final class MineComponentBuilder implements MineFragmentComponent.Builder {
        private AppComponent appComponent;

        private MineView view;

        /**
         * Throws a NullPointerException immediately on null instead of deferring the failure to
         * injection time.
         */
        @Override
        public MineComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        /**
         * Same immediate null check for the fragment's view.
         */
        @Override
    public MineComponentBuilder view(MineView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * If a setter was skipped, build() throws an IllegalStateException naming the missing
         * type. The view is checked before appComponent.
         */
        @Override
    public MineFragmentComponent build() {
        Preconditions.checkBuilderRequirement(view, MineView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new MineComponentImpl(appComponent, view);
    }
    }

    private static final class MineComponentImpl implements MineFragmentComponent {
        private final MineComponentImpl mineComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<MineModel> mineModelProvider;

        private Provider<MineView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<MinePresenter> minePresenterProvider;

        private MineComponentImpl(AppComponent appComponent, MineView view) {
        initialize(appComponent, view);
    }

        /**
         * The order of assignments is required: each factory is handed the provider fields as they
         * are at this moment. A field assigned later would be passed as null.
         */
        private void initialize(final AppComponent appComponent, MineView view) {
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        this.gsonProvider = new GsonProvider(appComponent);
        this.applicationProvider = new ApplicationProvider(appComponent);
        // The three inputs are wrapped lazily, so AppComponent is not queried until the first
        // get(). DoubleCheck then keeps the single MineModel.
        this.mineModelProvider =
	            DoubleCheck.provider(
                MineModule_ProvideMineModelFactory.create(
                        integrationManagerProvider,
                        gsonProvider,
                        applicationProvider));
        // Returns the exact view passed to the builder.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        // Cached like the model, so repeated inject calls on one component share a single
        // MinePresenter.
        this.minePresenterProvider =
	            DoubleCheck.provider(
                MinePresenterFactory.create(
                                (Provider) mineModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        @Override
    public void inject(MineFragment fragment) {
        injectMineFragment(fragment);
    }

        /**
         * Uses the fragment-side members injector; the first get() here triggers construction of
         * both the model and the presenter.
         */
        private MineFragment injectMineFragment(MineFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
        return instance;
    }

        /**
         * Forwards to AppComponent.integrationManager() on every get(). A null result throws a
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
         * Forwards to AppComponent.gson() with the same null check and no caching.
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
         * Forwards to AppComponent.application() with the same null check.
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
         * Forwards to AppComponent.rxErrorHandler(); the presenter is its only consumer here.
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
