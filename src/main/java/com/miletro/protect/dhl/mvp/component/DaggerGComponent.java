/*
 * Builds and injects an ECGTestPresenter into ECGTestActivity, using an AppComponent and an
 * ECGTestContract.View supplied through a Builder. build() requires both inputs before it creates
 * GComponentImpl. initialize() then links AppComponent lookups to a cached ECGTestModel, and that
 * model, the view and the error handler to a cached ECGTestPresenter. The presenter and model come
 * into being on the first inject(), and later injections on the same component reuse them.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.ECGTestActivity;
import com.miletro.protect.dhl.model.ECGTestModel;
import com.miletro.protect.dhl.model.ECGTestModel_Factory;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.miletro.protect.dhl.mvp.presenter.ECGTestPresenter;
import com.miletro.protect.dhl.mvp.presenter.ECGTestPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerGComponent {
    private DaggerGComponent() {
    }

    // A new Builder is returned on each call, so separately built components share no cached
    // objects.
    public static GComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements GComponent.Builder {
        private AppComponent appComponent;

        private ECGTestContract.View view;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Passing null throws NullPointerException straight away; setting the value again
            // replaces the previous one.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(ECGTestContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public GComponent build() {
            // The view requirement is tested first, so a builder missing both inputs reports the
            // ECGTestContract.View type in its IllegalStateException.
            Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GComponentImpl(appComponent, view);
        }
    }

    private static final class GComponentImpl implements GComponent {
        private final GComponentImpl gComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<ECGTestModel> eCGTestModelProvider;

        private Provider<ECGTestContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<ECGTestPresenter> eCGTestPresenterProvider;

        /**
         * The constructor creates no model or presenter; it only forwards both arguments to
         * initialize().
         */
        private GComponentImpl(AppComponent appComponent,
                               ECGTestContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent,
                                final ECGTestContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // DoubleCheck ensures a single ECGTestModel per component, built on first get() from
            // the three providers assigned just above.
            this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // The supplied view is kept as a constant provider; the presenter gets exactly that
            // object.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // The single error-handler provider is passed in both of the factory's last two
            // positions. The raw Provider cast lets the concrete model provider fit the factory's
            // generic parameter, and DoubleCheck caches the resulting presenter.
            this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(ECGTestActivity activity) {
            injectECGTestActivity(activity);
        }

        private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
            // The first call constructs the whole chain from the AppComponent lookups upward, and
            // ActivityInjector then receives the presenter.
            ActivityInjector.inject(instance, eCGTestPresenterProvider.get());
            return instance;
        }

        private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
            private final AppComponent appComponent;

            RepositoryManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public IRepositoryManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
            }
        }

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
         * This provider is not cached: every get() calls appComponent.rxErrorHandler() and rejects
         * a null result with NullPointerException.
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
