/*
 * Builds a component that injects a presenter into ECGTestActivity, using ECGTestContract.View,
 * ECGTestModel and ECGTestPresenter through the EComponent and EComponent.Builder interfaces. The
 * Builder stores the AppComponent and the view, and build() requires both. EComponentImpl's
 * initialize wraps AppComponent's repository manager, Gson, Application and error handler in lazy
 * adapter providers. It caches one model built from the first three, and one presenter built from
 * the model, the view and the error handler. inject fetches that presenter and hands it with the
 * activity to ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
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

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerEComponent {
  private DaggerEComponent() {}

  /**
   * Every call creates an independent, empty Builder.
   */
  public static EComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters return this for chaining; each stores a non-null value or throws NullPointerException.
   */
  private static final class Builder implements EComponent.Builder {
    private AppComponent appComponent;

    private ECGTestContract.View view;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGTestContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EComponent build() {
      // Validation order is view, then AppComponent; whichever is missing first is named in the
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EComponentImpl(appComponent, view);
    }
  }

  /**
   * One instance per build(); its providers, and so its cached model and presenter, are not shared
   * with other EComponentImpl instances.
   */
  private static final class EComponentImpl implements EComponent {
    private final EComponentImpl eComponentImpl = this;

    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    /**
     * Delegates all wiring to initialize, so every provider field is set before the constructor
     * returns.
     */
    private EComponentImpl(AppComponent appComponentParam, ECGTestContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGTestContract.View viewParam) {
      // Assigned before the model factory because create receives these references immediately;
      // assigning them afterwards would give the factory null.
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // DoubleCheck keeps the first presenter, so later get() calls return the same instance.
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(ECGTestActivity activity) {
      // Returns nothing; the activity is only passed through injectECGTestActivity.
      injectECGTestActivity(activity);
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // The presenter is resolved at this point, not at build time, so no presenter exists until
      // the first inject.
      ActivityInjector.inject(instance, eCGTestPresenterProvider.get());
      return instance;
    }

    /**
     * Each adapter holds only the AppComponent reference and asks it again on every get().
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
        // A null from rxErrorHandler() is turned into a NullPointerException at this point.
        return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
      }
    }
  }
}
