/*
 * Wires UserInfoActivity to a UserInfoPresenter. A caller gets a builder, supplies a UserView and
 * the shared AppComponent, then calls build(). injectUserInfoActivity then passes the presenter to
 * the activity through ActivityInjector. The presenter is made from a UserInfoModel, the same view
 * and an RxErrorHandler, and the model is made from the IRepositoryManager. Both the repository
 * manager and the error handler are read from the AppComponent only when a provider is asked for
 * them.
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import app.contract.UserView;

import com.miletro.protect.mvp.model.UserInfoModel;
import com.miletro.protect.mvp.presenter.UserInfoPresenter;
import com.miletro.protect.mvp.presenter.UserInfoPresenterFactory;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import module.UserInfoModule_ProvideUserInfoModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Each call returns a new builder, so each built component holds its own model and presenter.
 */
public final class DaggerUserInfoComponent {
  public static UserInfoComponent.Builder builder() {
    return  new Builder();
  }

  /**
   * Keeps the two required inputs until build(). The setters may run in any order, and a repeated
   * call replaces the earlier value.
   */
  private static final class Builder implements UserInfoComponent.Builder {
    private UserView viewHolder;

    private AppComponent appComponentHolder;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails at once with a NullPointerException, so a stored value is never null
      // and only a missing call is left for build() to catch.
      this.appComponentHolder = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(UserView view) {
      this.viewHolder = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public UserInfoComponent build() {
      // If a setter never ran, this throws IllegalStateException. The view is checked first, so
      // when both are missing the message names UserView.
      Preconditions.checkBuilderRequirement(viewHolder, UserView.class);
      Preconditions.checkBuilderRequirement(appComponentHolder, AppComponent.class);
      return new UserInfoComponentImpl(appComponentHolder, viewHolder);
    }
  }

  /**
   * The constructor fills all providers. Model and presenter are wrapped in DoubleCheck, so each
   * is created at most once per instance, on the first get().
   */
  private static final class UserInfoComponentImpl implements UserInfoComponent {
    private Provider<IRepositoryManager> integrationManagerProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<UserInfoModel> userInfoModelProvider;

    private Provider<UserView> viewProvider;

    private Provider<UserInfoPresenter> presenterProvider;

    private final UserInfoComponentImpl userInfoComponentImpl = this;

    private UserInfoComponentImpl(AppComponent appComponent, UserView viewParam) {

      initialize(appComponent, viewParam);
    }

    private void initialize(final AppComponent appComponent, final UserView viewParam) {
      this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
      // Only a provider is handed over here, so the AppComponent is not asked for a repository
      // manager while the component is being built.
      this.userInfoModelProvider = DoubleCheck.provider(UserInfoModule_ProvideUserInfoModelFactory.create(integrationManagerProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
      // This step must run after the others, because the factory keeps the provider references as
      // they are now, and any still unassigned would be passed as null.
      this.presenterProvider = DoubleCheck.provider(UserInfoPresenterFactory.create((Provider) userInfoModelProvider, viewProvider, errorHandlerProvider));
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity activity) {
      injectMembers(activity);
    }

    /**
     * The presenter is created by the first call. For example, injecting two activities through
     * one component gives both the same presenter, while a second builder().build() gives a new
     * one.
     */
    private UserInfoActivity injectMembers(UserInfoActivity instance) {
      ActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Does no caching, so each get() asks the AppComponent again. A null result throws
     * NullPointerException instead of passing null on.
     */
    private static final class IntegrationManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      IntegrationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.repositoryManager());
      }
    }

    /**
     * Behaves like IntegrationManagerProvider, but reads rxErrorHandler(), which is fetched again
     * on each get().
     */
    private static final class ErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final AppComponent appComponent;

      ErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
      }
    }
  }
}
