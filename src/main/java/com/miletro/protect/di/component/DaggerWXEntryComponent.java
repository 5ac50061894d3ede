/*
 * Builds the dependencies that WXEntryActivity needs and hands it a WxLoginPresenter. A caller
 * takes builder(), sets a WxLoginView and the AppComponent, and calls build(). Then
 * injectWXEntryActivity gives the presenter to the activity through ActivityInjector. The
 * presenter is made from a WxLoginModel, the view and an RxErrorHandler, and the model in turn is
 * made from the IRepositoryManager. DoubleCheck caching makes model and presenter single instances
 * per component.
 */
package com.miletro.protect.di.component;

import javax.inject.Provider;

import app.contract.WxLoginView;

import com.miletro.protect.mvp.model.WxLoginModel;
import com.miletro.protect.mvp.presenter.WxLoginPresenter;
import com.miletro.protect.mvp.presenter.WxLoginPresenterFactory;
import com.miletro.protect.wxapi.WXEntryActivity;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import module.WxLoginModule_ProvideWxLoginModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Every call starts a separate builder, so components built from it share no presenter or model.
 */
public final class DaggerWXEntryComponent {
  public static WXEntryComponent.Builder builder() {
    return new DaggerWXEntryComponent.Builder();
  }

  /**
   * Holds the view and the AppComponent until build(). Calling a setter again overwrites the
   * previous value.
   */
  private static final class Builder implements WXEntryComponent.Builder {
    private WxLoginView viewHolder;

    private AppComponent appComponentHolder;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException, so build() only has to detect setters
      // that were never called.
      this.appComponentHolder = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(WxLoginView view) {
      this.viewHolder = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public WXEntryComponent build() {
      // Throws IllegalStateException when a setter was never called. The view is checked first, so
      // if both are missing the error names WxLoginView.
      Preconditions.checkBuilderRequirement(viewHolder, WxLoginView.class);
      Preconditions.checkBuilderRequirement(appComponentHolder, AppComponent.class);
      return new WxLoginComponentImpl(appComponentHolder, viewHolder);
    }
  }

  /**
   * Keeps providers for one injection graph. All fields are set once by initialize() during
   * construction, and none is reassigned afterwards.
   */
  private static final class WxLoginComponentImpl implements WXEntryComponent {
    private Provider<IRepositoryManager> integrationManagerProvider;

    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<WxLoginModel> wxLoginModelProvider;

    private Provider<WxLoginView> viewProvider;

    private Provider<WxLoginPresenter> presenterProvider;

    private final WxLoginComponentImpl wxLoginComponentImpl = this;

    private WxLoginComponentImpl(AppComponent appComponent, WxLoginView viewParam) {

      initialize(appComponent, viewParam);
    }

    private void initialize(final AppComponent appComponent, final WxLoginView viewParam) {
      this.integrationManagerProvider = new IntegrationManagerProvider(appComponent);
      // The model factory receives the repository manager provider, not its value, so nothing is
      // read from the AppComponent until the model is first needed.
      this.wxLoginModelProvider = DoubleCheck.provider(WxLoginModule_ProvideWxLoginModelFactory.create(integrationManagerProvider));
      // Wraps the view passed to the builder, which has already been checked for null there.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);
      // The order matters here: this factory captures the model, view and error-handler providers
      // as they stand, so this assignment has to follow theirs or it would capture nulls.
      this.presenterProvider = DoubleCheck.provider(WxLoginPresenterFactory.create((Provider) wxLoginModelProvider, viewProvider, errorHandlerProvider));
    }

    @Override
    public void injectWXEntryActivity(WXEntryActivity activity) {
      injectMembers(activity);
    }

    /**
     * Uses the cached presenter. Two calls on one component pass the same WxLoginPresenter, and
     * only the first call creates it.
     */
    private WXEntryActivity injectMembers(WXEntryActivity instance) {
      ActivityInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Reads repositoryManager() from the AppComponent on every get() without caching, and a null
     * result throws NullPointerException.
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
     * Like the provider above, but for rxErrorHandler(). It is again fetched per get(), and a null
     * result fails.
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
