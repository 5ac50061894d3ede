/*
 * Assembles a component that supplies ECGTestActivity with an ECGTestPresenter, reached through
 * the FComponent and FComponent.Builder interfaces. A Builder records the AppComponent and the
 * ECGTestContract.View, and build() refuses to proceed unless both were set. FComponentImpl's
 * initialize links four adapters over AppComponent services to a cached ECGTestModel, and then to
 * a cached presenter that also takes the view and the error handler. Each inject call resolves the
 * presenter and passes it with the activity to ActivityInjector.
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

/**
 * Only the static builder() is exposed; the constructor is private.
 */
@SuppressWarnings("unchecked")
public final class DaggerFComponent {
  private DaggerFComponent() {}

  public static FComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keeps both inputs in mutable fields until build(); calling a setter twice keeps the last
   * value.
   */
  private static final class Builder implements FComponent.Builder {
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
      // A null view is refused with NullPointerException as soon as it is passed in.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FComponent build() {
      // Either missing input stops construction with IllegalStateException before any provider is
      // created.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FComponentImpl(appComponent, view);
    }
  }

  /**
   * All provider fields are set in initialize during construction and never reassigned afterwards.
   */
  private static final class FComponentImpl implements FComponent {
    private final FComponentImpl fComponentImpl = this;

    /**
     * DoubleCheck wrapping means this provider builds the ECGTestModel once and returns that
     * object on later requests.
     */
    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    private FComponentImpl(AppComponent appComponentParam, ECGTestContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGTestContract.View viewParam) {
      // These adapters must exist before the model factory below, since create takes the
      // references it is given at that moment and would otherwise hold null.
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // InstanceFactory returns the same view object on every get().
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(ECGTestActivity activity) {
      // The helper's return value is dropped; inject itself returns nothing.
      injectECGTestActivity(activity);
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // Calling get() on the cached presenter provider creates the presenter on the first inject
      // and reuses it on every later one for this component.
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

    /**
     * Asks AppComponent for Gson on every get() without storing the result.
     */
    private static final class GsonProvider implements Provider<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        // A null Gson from AppComponent raises NullPointerException here.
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
     * Same lazy lookup pattern, for the error handler passed to the presenter factory.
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
