/*
 * Builds the dependency graph that gives the ECG main activity its presenter. A caller takes a
 * Builder from builder(), supplies the shared AppComponent and the screen's view, and build()
 * checks both before creating ECGMainComponentImpl. Its initialize step wires four adapters that
 * read services from AppComponent, a memoized model provider fed by three of them, and a memoized
 * presenter provider fed by the model, the view and the error handler. inject then passes the
 * activity together with that presenter to ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.ECGMyMainActivity;
import com.miletro.protect.dhl.model.ECGMainModel;
import com.miletro.protect.dhl.model.ECGMainModel_Factory;
import com.miletro.protect.dhl.mvp.contract.ECGMainContract;
import com.miletro.protect.dhl.mvp.presenter.ECGMainPresenter;
import com.miletro.protect.dhl.mvp.presenter.ECGMainPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * The private constructor means builder() is the only way to obtain a component.
 */
@SuppressWarnings("unchecked")
public final class DaggerECGMainComponent {
  private DaggerECGMainComponent() {}

  /**
   * Each call returns a new Builder with both inputs unset, so one screen's setup never leaks into
   * another's.
   */
  public static ECGMainComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ECGMainComponent.Builder {
    private AppComponent appComponent;

    private ECGMainContract.View view;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException rather than later in build(); calling
      // the setter again replaces the stored value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGMainContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ECGMainComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException
      // naming the missing type, and no component is built.
      Preconditions.checkBuilderRequirement(view, ECGMainContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ECGMainComponentImpl(appComponent, view);
    }
  }

  private static final class ECGMainComponentImpl implements ECGMainComponent {
    private final ECGMainComponentImpl eCGMainComponentImpl = this;

    private Provider<ECGMainModel> eCGMainModelProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGMainContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Wrapped in DoubleCheck, so every inject call on one component receives the same presenter
     * instance.
     */
    private Provider<ECGMainPresenter> eCGMainPresenterProvider;

    private ECGMainComponentImpl(AppComponent appComponentParam,
        ECGMainContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGMainContract.View viewParam) {
      // Order matters: each create call receives the provider fields as they stand at that moment.
      // The adapters must therefore be assigned before the model factory, and the model, view and
      // error-handler providers before the presenter factory, or a factory would hold null.
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGMainModelProvider = DoubleCheck.provider(ECGMainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      this.eCGMainPresenterProvider = DoubleCheck.provider(ECGMainPresenter_Factory.create((Provider) eCGMainModelProvider, viewProvider, rxErrorHandlerProvider));
    }


    @Override
    public void inject(ECGMyMainActivity ecgMainActivity) {
      injectECGMyMainActivity(ecgMainActivity);
    }

    private ECGMyMainActivity injectECGMyMainActivity(ECGMyMainActivity instance) {
      // The first get() here makes DoubleCheck build the presenter through its factory; later
      // calls return that cached instance.
      ActivityInjector.inject(instance, eCGMainPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the repository manager from AppComponent on every get() without keeping a copy;
     * caching happens only in the DoubleCheck providers further up.
     */
    private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        // A null result from AppComponent fails fast with NullPointerException instead of being
        // handed on to the model factory.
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
  }
}
