/*
 * Builds the objects that FeedbackActivity needs and hands it a FeedbackPresenter. A caller gets a
 * Builder from builder(), sets the AppComponent and the FeedbackContract.View, then calls build().
 * The resulting FeedbackComponentImpl connects lazy providers in initialize(), so nothing is
 * created until inject() asks for the presenter. The repository manager, Gson, Application and
 * RxErrorHandler are fetched from the AppComponent on demand. The model and presenter are cached
 * per component, so several inject() calls on one component share one presenter.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.FeedbackActivity;
import com.miletro.protect.dhl.model.FeedbackModel;
import com.miletro.protect.dhl.model.FeedbackModel_Factory;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.miletro.protect.dhl.mvp.presenter.FeedbackPresenter;
import com.miletro.protect.dhl.mvp.presenter.FeedbackPresenter_Factory;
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
public final class DaggerFeedbackComponent {
    private DaggerFeedbackComponent() {
    }

    // Each call returns a new Builder, so components built separately never share cached model or
    // presenter instances.
    public static FeedbackComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements FeedbackComponent.Builder {
        private AppComponent appComponent;

        private FeedbackContract.View view;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, at setup time, rather than later
            // during injection.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder view(FeedbackContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FeedbackComponent build() {
            // The view is checked before appComponent, so if both are unset, the
            // IllegalStateException names FeedbackContract.View.
            Preconditions.checkBuilderRequirement(view, FeedbackContract.View.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new FeedbackComponentImpl(appComponent, view);
        }
    }

    private static final class FeedbackComponentImpl implements FeedbackComponent {
        private final FeedbackComponentImpl feedbackComponentImpl = this;

        private Provider<IRepositoryManager> repositoryManagerProvider;

        private Provider<Gson> gsonProvider;

        private Provider<Application> applicationProvider;

        private Provider<FeedbackModel> feedbackModelProvider;

        private Provider<FeedbackContract.View> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<FeedbackPresenter> feedbackPresenterProvider;

        private FeedbackComponentImpl(AppComponent appComponent,
                                      FeedbackContract.View viewParam) {

            initialize(appComponent, viewParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final AppComponent appComponent,
                                final FeedbackContract.View viewParam) {
            this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
            this.gsonProvider = new GsonProvider(appComponent);
            this.applicationProvider = new ApplicationProvider(appComponent);
            // DoubleCheck keeps the first get() result behind double-checked locking, so one
            // FeedbackModel exists per component. The three upstream providers must be assigned
            // above this line, or the factory would receive null.
            this.feedbackModelProvider = DoubleCheck.provider(FeedbackModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
            // Every get() returns the caller's own view object; build() has already ensured it is
            // non-null.
            this.viewProvider = InstanceFactory.create(viewParam);
            this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
            // The raw cast lets the concrete model provider fill the factory's model slot despite
            // the differing generic type; DoubleCheck makes the presenter a single instance per
            // component.
            this.feedbackPresenterProvider = DoubleCheck.provider(FeedbackPresenter_Factory.create((Provider) feedbackModelProvider, viewProvider, rxErrorHandlerProvider));
        }

        @Override
        public void inject(FeedbackActivity activity) {
            injectFeedbackActivity(activity);
        }

        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            // The first get() runs the whole chain: the presenter pulls the model, and the model
            // pulls the repository manager, Gson and Application from the AppComponent.
            ActivityInjector.inject(instance, feedbackPresenterProvider.get());
            return instance;
        }

        /**
         * This provider is not cached: every get() calls appComponent.repositoryManager() again,
         * and a null result makes checkNotNullFromComponent throw NullPointerException.
         */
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
