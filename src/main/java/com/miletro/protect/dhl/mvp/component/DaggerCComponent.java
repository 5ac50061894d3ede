/*
 * Wires the ECG test screen: the Builder collects an ECGTestContract.View and an AppComponent, and
 * build turns them into a component that injects ECGTestActivity. Inside, four small providers
 * fetch the repository manager, Gson, Application and RxErrorHandler from AppComponent on demand.
 * The model is built from the first three, and the presenter from that model, the view and the
 * error handler. Both are wrapped in DoubleCheck, so one component instance creates at most one
 * model and one presenter.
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

public final class DaggerCComponent {
  /**
   * There are no instances of this class; builder is its only entry point.
   */
  private DaggerCComponent() {}

  public static CComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both setters must be called before build, in either order; repeated calls overwrite the
   * earlier value.
   */
  private static final class Builder implements CComponent.Builder {
    private ECGTestContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ECGTestContract.View view) {
      // Fails fast with NullPointerException on a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is refused here, so the nested providers can call its accessors
      // without further null checks on the component itself.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CComponent build() {
      // Throws IllegalStateException if view was never set; the next line does the same for
      // appComponent.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CComponentImpl(appComponent, view);
    }
  }

  /**
   * Every field below is a provider, not a built object, so nothing is created until inject first
   * asks for the presenter.
   */
  private static final class CComponentImpl implements CComponent {
    private final CComponentImpl cComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    /**
     * The component is usable only after initialize has filled every provider field, which happens
     * before the constructor returns.
     */
    private CComponentImpl(AppComponent appComponent, ECGTestContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Reads AppComponent.repositoryManager afresh on every get call; the ECG model, being cached,
     * triggers this at most once per component.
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
        // Rejects a null Application from AppComponent with a NullPointerException.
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
     * Order matters: the factories capture the provider objects they are given, so each provider
     * must already be assigned when a factory that uses it is created.
     */
    private void initialize(final AppComponent appComponent, final ECGTestContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // DoubleCheck makes the ECG model a per-component singleton: the first get builds it, and
      // later gets return the same object.
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // The same rxErrorHandlerProvider goes into two of the presenter factory's four parameters,
      // and the raw cast bypasses the generic check on the model provider.
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // Each call asks the memoized provider, so repeated injections get the presenter that the
      // first call created.
      ActivityInjector.injectPresenter(instance, eCGTestPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ECGTestActivity activity) {
      // Entry point for the activity; the returned reference from the helper is not needed here.
      injectECGTestActivity(activity);
    }
  }
}
