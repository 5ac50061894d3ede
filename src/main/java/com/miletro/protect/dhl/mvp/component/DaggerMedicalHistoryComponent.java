/*
 * Supplies MedicalHistoryActivity with its MedicalHistoryPresenter. A builder collects an
 * AppComponent and a MedicalHistoryContract.View, and build() fails if either is missing.
 * Otherwise it creates a component that links providers in order: lookups on the AppComponent for
 * the repository manager, Gson, Application and error handler; a memoized MedicalHistoryModel
 * built from the first three; and a memoized presenter built from the model, the view and the
 * error handler. inject() takes the presenter and hands it, with the activity, to
 * ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.MedicalHistoryActivity;
import com.miletro.protect.dhl.model.MedicalHistoryModel;
import com.miletro.protect.dhl.model.MedicalHistoryModel_Factory;
import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.miletro.protect.dhl.mvp.presenter.MedicalHistoryPresenter;
import com.miletro.protect.dhl.mvp.presenter.MedicalHistoryPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMedicalHistoryComponent {
  /**
   * Cannot be instantiated; builder() is the entry point.
   */
  private DaggerMedicalHistoryComponent() {
  }

  public static MedicalHistoryComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Calling appComponent() or view() again overwrites the previous value; neither has a default.
   */
  private static final class Builder implements MedicalHistoryComponent.Builder {
    private AppComponent appComponent;

    private MedicalHistoryContract.View view;

    @Override
    public MedicalHistoryComponent build() {
      // Throws IllegalStateException for whichever required input is unset, checking the view
      // first. A missing AppComponent is therefore reported only once a view has been given.
      Preconditions.checkBuilderRequirement(view, MedicalHistoryContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new MedicalHistoryComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull makes a null AppComponent fail here, where the caller passed it, rather than
      // in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MedicalHistoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  private static final class MedicalHistoryComponentImpl implements MedicalHistoryComponent {
    private final MedicalHistoryComponentImpl medicalHistoryComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<MedicalHistoryModel> medicalHistoryModelProvider;

    private Provider<MedicalHistoryContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<MedicalHistoryPresenter> medicalHistoryPresenterProvider;

    private MedicalHistoryComponentImpl(AppComponent appComponentParam,
        MedicalHistoryContract.View viewParam) {
      initialize(appComponentParam, viewParam);
    }

    /**
     * These assignments must stay in this order because later factory calls read the earlier
     * fields. Moving one down would pass null.
     */
    private void initialize(final AppComponent appComponentParam,
        final MedicalHistoryContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // One model per component: DoubleCheck stores the first result, so the three AppComponent
      // lookups happen only when that first model is built.
      this.medicalHistoryModelProvider = DoubleCheck.provider(MedicalHistoryModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The presenter factory takes the model, view and error handler providers, with the error
      // handler provider passed once. The model provider goes in as a raw Provider, so its type is
      // not checked here.
      this.medicalHistoryPresenterProvider = DoubleCheck.provider(MedicalHistoryPresenter_Factory.create((Provider) medicalHistoryModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    private MedicalHistoryActivity injectMedicalHistoryActivity(MedicalHistoryActivity instance) {
      // The presenter, and through it the model, is created on the first inject() and reused by
      // every later inject() on this component.
      ActivityInjector.inject(instance, medicalHistoryPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(MedicalHistoryActivity activity) {
      injectMedicalHistoryActivity(activity);
    }

    /**
     * Delegates to appComponent.repositoryManager() on every get(); a null result throws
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
     * Delegates to appComponent.gson() on every get(), with the same null check.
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
     * Delegates to appComponent.application() on every get(), with the same null check.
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
     * Delegates to appComponent.rxErrorHandler(). It is read only when the presenter is built,
     * because nothing else here depends on it.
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
