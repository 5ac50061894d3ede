/*
 * Builds the dependency graph for the AI report list screen and uses it to give an
 * AiReportPresenter to an AiReportListActivity. The builder collects the app-wide AppComponent and
 * the view, and build() refuses to proceed unless both were supplied. Inside the component,
 * adapter providers read the repository manager, Gson, Application and RxErrorHandler from
 * AppComponent. They feed an AiReportModel, which feeds an AiReportPresenter, and both are
 * memoized per component. inject pulls the presenter, creating it and its model on the first call,
 * and passes it to the activity through ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.AiReportListActivity;
import com.miletro.protect.dhl.model.AiReportModel;
import com.miletro.protect.dhl.model.AiReportModel_Factory;
import com.miletro.protect.dhl.mvp.contract.AiReportContract;
import com.miletro.protect.dhl.mvp.presenter.AiReportPresenter;
import com.miletro.protect.dhl.mvp.presenter.AiReportPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Static holder whose only public member is builder(); it cannot be instantiated.
 */
public final class DaggerAiReportComponent {
  private DaggerAiReportComponent() {}

  public static AiReportComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Stores the two required inputs until build(); setters return this so calls can be chained in
   * any order.
   */
  private static final class Builder implements AiReportComponent.Builder {
    private AppComponent appComponent;

    private AiReportContract.View view;

    /**
     * Requirements are checked in order: view first, then AppComponent. Either one unset throws
     * IllegalStateException, and no component is created.
     */
    @Override
    public AiReportComponent build() {
      Preconditions.checkBuilderRequirement(view, AiReportContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AiReportComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at set time with a NullPointerException from checkNotNull.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AiReportContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Holds the provider graph for one build() call; separate builds do not share model or presenter
   * instances.
   */
  private static final class AiReportComponentImpl implements AiReportComponent {
    private final AiReportComponentImpl aiReportComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<AiReportModel> aiReportModelProvider;

    private Provider<AiReportContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AiReportPresenter> aiReportPresenterProvider;

    private AiReportComponentImpl(AppComponent appComponent, AiReportContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Assignment order follows the dependency order, because each factory captures the provider
     * references it is given when create() runs. If rxErrorHandlerProvider were assigned after the
     * presenter factory, that factory would hold null. Wrapping the model and presenter in
     * DoubleCheck means every get() on this component yields the same instance.
     */
    private void initialize(final AppComponent appComponent, AiReportContract.View viewParam) {
      this.repositoryManagerProvider =
          new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.aiReportModelProvider =
          DoubleCheck.provider(
              AiReportModel_Factory.create(repositoryManagerProvider,
                  gsonProvider,
                  applicationProvider));
      // The exact view given to the builder becomes the presenter's view dependency.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider =
          new RxErrorHandlerProvider(appComponent);
      this.aiReportPresenterProvider =
          DoubleCheck.provider(
              AiReportPresenter_Factory.create(
                  (Provider) aiReportModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(AiReportListActivity aiReportListActivity) {
      injectAiReportListActivity(aiReportListActivity);
    }

    /**
     * Asking the presenter provider for its value triggers the whole chain once: repository
     * manager, Gson and Application go to the model, and the model, view and error handler go to
     * the presenter. The return value is not used by inject.
     */
    private AiReportListActivity injectAiReportListActivity(AiReportListActivity instance) {
      ActivityInjector.injectPresenter(instance, (AiReportPresenter) aiReportPresenterProvider.get());
      return instance;
    }

    /**
     * Pass-through adapter that asks AppComponent on every get(); checkNotNullFromComponent turns
     * a null result into an exception.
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

    /**
     * Used only by the presenter factory; the model does not receive the error handler.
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
