/*
 * Assembles an injector for ECGTestActivity from an ECGTestContract.View and an AppComponent. Its
 * wiring matches DaggerCComponent line for line: it uses on-demand providers over AppComponent's
 * repository manager, Gson, Application and RxErrorHandler, a DoubleCheck-cached ECG model, and a
 * DoubleCheck-cached ECG presenter. Each DComponent instance keeps its own cache, so the model and
 * presenter are shared only among activities injected by that one instance, never with a
 * DaggerCComponent instance.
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

public final class DaggerDComponent {
  /**
   * The private constructor prevents instantiation; callers start from builder.
   */
  private DaggerDComponent() {}

  /**
   * Each call returns an independent Builder with both inputs unset.
   */
  public static DComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the view and AppComponent until build; neither may be null once it is set.
   */
  private static final class Builder implements DComponent.Builder {
    private ECGTestContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ECGTestContract.View view) {
      // Preconditions.checkNotNull throws NullPointerException on null and otherwise returns the
      // same reference.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DComponent build() {
      // Build fails with IllegalStateException unless both setters have run; this is checked on
      // every build call.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DComponentImpl(appComponent, view);
    }
  }

  /**
   * Owns the provider graph for one screen; the cached model and presenter live as long as this
   * object.
   */
  private static final class DComponentImpl implements DComponent {
    private final DComponentImpl dComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    /**
     * Hands off to initialize so that every provider field is set before any method can run.
     */
    private DComponentImpl(AppComponent appComponent, ECGTestContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        // A null repository manager from AppComponent fails here with NullPointerException rather
        // than being passed on to the model.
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
     * Each provider must exist before the factory that consumes it, because the factories store
     * the references passed at creation time.
     */
    private void initialize(final AppComponent appComponent, final ECGTestContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // The first get builds the ECG model and stores it, and every later get on this component
      // returns the stored instance.
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      // InstanceFactory returns the given view unchanged on every get.
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // The presenter gets the model, the view and rxErrorHandlerProvider twice, and DoubleCheck
      // caches the result; the raw cast removes the generic check on the model provider.
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // Creates the presenter on first use only; a second injected activity receives the same
      // presenter object.
      ActivityInjector.injectPresenter(instance, eCGTestPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ECGTestActivity activity) {
      // Only the side effect on the activity matters, so the helper's return value is dropped.
      injectECGTestActivity(activity);
    }
  }
}
