/*
 * Builds the object graph for the blood oxygen measurement screen and hands its presenter to
 * BloodOxygenMeasurementActivity. A caller takes a Builder, supplies the screen's view and the
 * application-wide AppComponent, then calls build. The resulting component makes providers that
 * pull shared services out of AppComponent. It feeds those into one cached model, and feeds that
 * model, the view and the error handler into one cached presenter. Each inject call reads the
 * cached presenter provider, so every activity injected through one component gets the same
 * presenter instance.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.BloodOxygenMeasurementActivity;
import com.miletro.protect.dhl.model.BloodOxygenMeasurementModel;
import com.miletro.protect.dhl.model.BloodOxygenMeasurementModel_Factory;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenMeasurementPresenter;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenMeasurementPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerBloodOxygenMeasurementComponent {
  /**
   * The private constructor makes builder the only entry point; this outer class holds no state of
   * its own.
   */
  private DaggerBloodOxygenMeasurementComponent() {}

  /**
   * Each call creates a new Builder, so values set on one builder never reach another component.
   */
  public static BloodOxygenMeasurementComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; the setters can be called in any order and repeated, and the
   * last value wins.
   */
  private static final class Builder implements BloodOxygenMeasurementComponent.Builder {
    private BloodOxygenMeasurementContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BloodOxygenMeasurementContract.View view) {
      // A null view is rejected at once with a NullPointerException, not later at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BloodOxygenMeasurementComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if a setter
      // was never called, so no component is built with an input left null.
      Preconditions.checkBuilderRequirement(view, BloodOxygenMeasurementContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The constructor takes appComponent first and the view second, the reverse of the setter
      // order above.
      return new BloodOxygenMeasurementComponentImpl(appComponent, view);
    }
  }

  /**
   * Holds one provider per dependency; initialize assigns each field once and later code only
   * reads them.
   */
  private static final class BloodOxygenMeasurementComponentImpl implements BloodOxygenMeasurementComponent {
    private final BloodOxygenMeasurementComponentImpl bloodOxygenMeasurementComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<BloodOxygenMeasurementModel> bloodOxygenMeasurementModelProvider;

    private Provider<BloodOxygenMeasurementContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<BloodOxygenMeasurementPresenter> bloodOxygenMeasurementPresenterProvider;

    private BloodOxygenMeasurementComponentImpl(AppComponent appComponent,
        BloodOxygenMeasurementContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * get forwards to AppComponent.repositoryManager on every call and caches nothing itself; any
     * reuse of the object depends on AppComponent.
     */
    private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        // Throws NullPointerException if AppComponent returns null, so a missing service fails
        // here rather than inside the model.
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

    /**
     * The providers are built in dependency order because each factory keeps the provider
     * references it is given; creating gsonProvider after the model factory, for example, would
     * leave that factory holding null.
     */
    private void initialize(final AppComponent appComponent,
        final BloodOxygenMeasurementContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // DoubleCheck memoizes: the first get builds the model from the repository manager, Gson and
      // Application, and every later get on this component returns that same model.
      this.bloodOxygenMeasurementModelProvider = DoubleCheck.provider(BloodOxygenMeasurementModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Wraps the view that the builder has already checked, so that it can be passed as a
      // provider; get always returns this exact object.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // The presenter is memoized in the same way. rxErrorHandlerProvider fills two of the
      // factory's four arguments. The raw Provider cast turns off generic type checking for the
      // model argument.
      this.bloodOxygenMeasurementPresenterProvider = DoubleCheck.provider(BloodOxygenMeasurementPresenter_Factory.create((Provider) bloodOxygenMeasurementModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    private BloodOxygenMeasurementActivity injectBloodOxygenMeasurementActivity(
        BloodOxygenMeasurementActivity instance) {
      // The first injection creates the presenter; later injections through this component reuse
      // it.
      ActivityInjector.injectPresenter(instance, bloodOxygenMeasurementPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BloodOxygenMeasurementActivity activity) {
      // Delegates to the private helper and discards the activity it returns, since the caller
      // already holds that reference.
      injectBloodOxygenMeasurementActivity(activity);
    }
  }
}
