/*
 * Creates the dependency graph for the ECG test activity and injects its presenter into it. The
 * Builder collects the AppComponent and the test view, and build() insists on both.
 * ECGTestComponentImpl's initialize then chains providers so that shared services read lazily from
 * AppComponent feed a single cached ECGTestModel. That model feeds a single cached
 * ECGTestPresenter together with the view and the error handler provider. inject resolves that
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
 * Cannot be instantiated; all access goes through the static builder().
 */
@SuppressWarnings("unchecked")
public final class DaggerECGTestComponent {
  private DaggerECGTestComponent() {}

  public static ECGTestComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ECGTestComponent.Builder {
    private AppComponent appComponent;

    private ECGTestContract.View view;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Stores a non-null AppComponent or throws NullPointerException; the value is not used until
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGTestContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ECGTestComponent build() {
      // Returns a new component only when both inputs are present; a missing one raises
      // IllegalStateException naming its type.
      Preconditions.checkBuilderRequirement(view, ECGTestContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ECGTestComponentImpl(appComponent, view);
    }
  }

  private static final class ECGTestComponentImpl implements ECGTestComponent {
    private final ECGTestComponentImpl eCGTestComponentImpl = this;

    private Provider<ECGTestModel> eCGTestModelProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGTestContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Cached by DoubleCheck, so the presenter is created at most once per component however many
     * activities are injected.
     */
    private Provider<ECGTestPresenter> eCGTestPresenterProvider;

    private ECGTestComponentImpl(AppComponent appComponentParam,
        ECGTestContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGTestContract.View viewParam) {
      // The three adapters assigned first are arguments to the model factory a few lines down,
      // which keeps whatever references exist when create runs, so this order must hold.
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGTestModelProvider = DoubleCheck.provider(ECGTestModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Lets the fixed view object travel through the Provider interface the presenter factory
      // expects.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      this.eCGTestPresenterProvider = DoubleCheck.provider(ECGTestPresenter_Factory.create((Provider) eCGTestModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(ECGTestActivity activity) {
      injectECGTestActivity(activity);
    }

    private ECGTestActivity injectECGTestActivity(ECGTestActivity instance) {
      // On the first inject the DoubleCheck provider builds the presenter; from then on the same
      // instance is returned.
      ActivityInjector.inject(instance, eCGTestPresenterProvider.get());
      return instance;
    }

    /**
     * Delegates each get() to AppComponent.repositoryManager() and keeps nothing itself.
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
     * Supplies the error handler from AppComponent; it is read on each get() call, not when the
     * component is built.
     */
    private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final AppComponent appComponent;

      RxErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        // Null from AppComponent produces a NullPointerException here rather than reaching the
        // presenter factory.
        return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
      }
    }
  }
}
