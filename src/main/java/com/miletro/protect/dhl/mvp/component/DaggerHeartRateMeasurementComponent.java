/*
 * Wires the presenter for HeartRateMeasurementActivity. A builder takes an AppComponent and a
 * HeartRateMeasurementContract.View, and build() checks that both were supplied. The resulting
 * component chains providers: four take shared objects from the AppComponent, and a cached one
 * builds a HeartRateMeasurementModel from the repository manager, Gson and Application. Another
 * cached provider builds the presenter from that model, the view and the error handler. Calling
 * inject() runs that chain and passes the presenter and the activity to ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.HeartRateMeasurementActivity;
import com.miletro.protect.dhl.model.HeartRateMeasurementModel;
import com.miletro.protect.dhl.model.HeartRateMeasurementModel_Factory;
import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.miletro.protect.dhl.mvp.presenter.HeartRateMeasurementPresenter;
import com.miletro.protect.dhl.mvp.presenter.HeartRateMeasurementPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHeartRateMeasurementComponent {
  /**
   * No instances can be made; components come only from builder().
   */
  private DaggerHeartRateMeasurementComponent() {
  }

  public static HeartRateMeasurementComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields stay null until their setter runs. build() reads them without resetting them, so one
   * builder can produce further components that share the same inputs.
   */
  private static final class Builder implements HeartRateMeasurementComponent.Builder {

    private AppComponent appComponent;

    private HeartRateMeasurementContract.View view;

    @Override
    public HeartRateMeasurementComponent build() {
      // Missing inputs show up here as IllegalStateException, not later inside a provider; the
      // view is tested first.
      Preconditions.checkBuilderRequirement(view, HeartRateMeasurementContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HeartRateMeasurementComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(HeartRateMeasurementContract.View view) {
      // Rejects null with NullPointerException and returns the builder, so calls can be chained.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  private static final class HeartRateMeasurementComponentImpl implements HeartRateMeasurementComponent {
    private final HeartRateMeasurementComponentImpl heartRateMeasurementComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<HeartRateMeasurementModel> heartRateMeasurementModelProvider;

    private Provider<HeartRateMeasurementContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<HeartRateMeasurementPresenter> heartRateMeasurementPresenterProvider;

    private HeartRateMeasurementComponentImpl(AppComponent appComponentParam, HeartRateMeasurementContract.View viewParam) {
      initialize(appComponentParam, viewParam);
    }

    /**
     * Only stores providers: no model, presenter or AppComponent lookup happens until the first
     * inject().
     */
    private void initialize(final AppComponent appComponentParam,
        final HeartRateMeasurementContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Wrapping in DoubleCheck means the model, and the AppComponent lookups it needs, are made
      // once per component rather than once per request.
      this.heartRateMeasurementModelProvider = DoubleCheck.provider(HeartRateMeasurementModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // The view is already known to be non-null, so this provider returns that one instance every
      // time.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The raw Provider cast skips the generic check on the model argument.
      // rxErrorHandlerProvider is supplied twice, as the third and fourth arguments.
      this.heartRateMeasurementPresenterProvider = DoubleCheck.provider(HeartRateMeasurementPresenter_Factory.create((Provider) heartRateMeasurementModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    private HeartRateMeasurementActivity injectHeartRateMeasurementActivity(HeartRateMeasurementActivity instance) {
      // Because the presenter provider is cached, repeated inject() calls on one component share a
      // single presenter.
      ActivityInjector.inject(instance, heartRateMeasurementPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(HeartRateMeasurementActivity activity) {
      injectHeartRateMeasurementActivity(activity);
    }

    /**
     * Not cached: each get() reads appComponent.repositoryManager() again, and a null there throws
     * NullPointerException.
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

    /**
     * Reads appComponent.gson() again on each call, with the same rejection of null.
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
     * Reads appComponent.application() again on each call, with the same rejection of null.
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
     * Reads appComponent.rxErrorHandler() again on each call. Only the presenter draws on it; the
     * model does not.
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
