/*
 * Assembles the objects behind ECGTestActivity from an AppComponent and an ECGTestContract.View.
 * The builder collects both, and build() stops unless each one is set. The component then chains
 * providers: the AppComponent supplies the repository manager, Gson, Application and error
 * handler; the first three feed an ECGTestModel; and the model, view and error handler feed an
 * ECGTestPresenter. Nothing is created until inject() asks for the presenter, which is then passed
 * with the activity to ActivityInjector. The model and the presenter are each made once per
 * component instance and reused after that.
 */
package com.miletro.protect.dhl.mvp.component;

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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHComponent {
  /**
   * Private, so the only way in is builder(), which returns a fresh Builder on each call.
   */
  private DaggerHComponent() {
  }

  public static HComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs until build(); calling a setter again replaces the earlier
   * value.
   */
  private static final class Builder implements HComponent.Builder {
    private AppComponent appComponent;

    private ECGTestContract.View view;

    @Override
    public HComponent build() {
      // The view is checked before the AppComponent, so if neither is set, the
      // IllegalStateException names ECGTestContract.View.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException at once, so build() can only fail on a setter
      // that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGTestContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  private static final class HComponentImpl implements HComponent {
    private final HComponentImpl hComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    private HComponentImpl(AppComponent appComponentParam,
        ECGTestContract.View viewParam) {
      initialize(appComponentParam, viewParam);
    }

    /**
     * Steps run in dependency order: each provider handed to a factory is assigned above it.
     * Assigning one later would leave the factory holding null.
     */
    private void initialize(final AppComponent appComponentParam,
        final ECGTestContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // DoubleCheck keeps the first model it builds, so the repository manager, Gson and
      // Application are taken from the AppComponent once per component.
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The model provider is passed as a raw Provider, so its type is not checked at this call.
      // The one error handler provider fills both of the last two arguments.
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // Only the first call builds the presenter and the model. A later inject() on the same
      // component, even with another activity, receives that same presenter.
      ActivityInjector.inject(instance, eCGTestPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ECGTestActivity activity) {
      injectECGTestActivity(activity);
    }

    /**
     * Uncached bridge to the AppComponent: every get() asks it again and throws
     * NullPointerException if it returns null.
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
     * The same bridge for appComponent.gson(), with the same null check on each call.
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
     * Bridge for appComponent.rxErrorHandler(). Whether repeated calls yield one handler is up to
     * the AppComponent.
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
