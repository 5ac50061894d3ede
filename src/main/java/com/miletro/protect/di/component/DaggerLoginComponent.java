/*
 * Builds the dependency graph for the login screen so that a LoginActivity ends up holding a
 * LoginPresenter. A builder collects the app-wide AppComponent and the SmsLoginView, and build()
 * hands both to the component, which wires the providers once in its constructor. Repository
 * manager and RxErrorHandler are fetched from AppComponent whenever their providers are asked. The
 * LoginModel and LoginPresenter are each created at most once per component and then reused. Both
 * builder setters must be called before build(), and inject() only works on a built component.
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.mvp.model.LoginModel;
import com.miletro.protect.mvp.presenter.LoginPresenter;
import com.miletro.protect.mvp.presenter.LoginPresenterFactory;
import com.common.module.base.BaseActivity_MembersInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import app.contract.SmsLoginView;
import module.LoginModule_ProvideLoginModelFactory;

public final class DaggerLoginComponent {

    /**
     * Each call returns a new builder, so each component built from it gets its own cached model
     * and presenter.
     */
    public static LoginActivityComponent.Builder builder() {
	    return new LoginComponentBuilder();
    }

    private static final class LoginComponentBuilder implements LoginActivityComponent.Builder {
        private AppComponent appComponent;

        private SmsLoginView view;

        /**
         * Passing null throws a NullPointerException right away, so the error shows up at this
         * setter call and not later during injection.
         */
        @Override
        public LoginComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = Preconditions.checkNotNull(appComponent);
        return this;
    }

        @Override
    public LoginComponentBuilder view(SmsLoginView view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

        /**
         * The view is checked before appComponent. If either setter was never called, an
         * IllegalStateException naming the missing type is thrown and no component is created.
         */
        @Override
    public LoginActivityComponent build() {
        Preconditions.checkBuilderRequirement(view, SmsLoginView.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new LoginComponentImpl(appComponent, view);
    }
    }

    private static final class LoginComponentImpl implements LoginActivityComponent {
        private final LoginComponentImpl loginComponentImpl = this;

        private Provider<IRepositoryManager> integrationManagerProvider;

        private Provider<LoginModel> loginModelProvider;

        private Provider<SmsLoginView> viewProvider;

        private Provider<RxErrorHandler> rxErrorHandlerProvider;

        private Provider<LoginPresenter> loginPresenterProvider;

        private LoginComponentImpl(AppComponent appComponent, SmsLoginView view) {
        initialize(appComponent, view);
    }

        /**
         * Each provider is assigned before any factory that takes it as an argument, because the
         * factories receive the field's current value. Moving the presenter assignment above the
         * model assignment would pass it a null provider.
         */
        private void initialize(final AppComponent appComponent, SmsLoginView view) {
        // This provider keeps nothing itself; every get() asks AppComponent again.
        this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
        // DoubleCheck makes the first get() build the LoginModel, and every later get() returns
        // that same instance.
        this.loginModelProvider =
	            DoubleCheck.provider(
                LoginModule_ProvideLoginModelFactory.create(integrationManagerProvider));
        // Wraps the view that was passed to the builder, so get() returns that exact object.
        this.viewProvider = InstanceFactory.create(view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);

        this.loginPresenterProvider =
	            DoubleCheck.provider(
                LoginPresenterFactory.create(
                                (Provider) loginModelProvider, viewProvider, rxErrorHandlerProvider));
    }

        @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);
    }

        /**
         * The first get() here triggers construction of the model and then the presenter. Later
         * injections through this component receive the same presenter.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

        /**
         * Adapts AppComponent.integrationManager() to a Provider. A null result becomes a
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
         * Adapts AppComponent.rxErrorHandler() the same way, with the same null check.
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
