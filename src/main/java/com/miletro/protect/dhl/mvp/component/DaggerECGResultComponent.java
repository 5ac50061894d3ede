/*
 * Wires the objects the ECG result activity needs and injects its presenter. builder() hands out a
 * Builder that stores the AppComponent and the result view; build() requires both and passes them
 * to ECGResultComponentImpl, whose constructor runs initialize. There the AppComponent services
 * are exposed through four small Provider adapters. The model is built from the repository
 * manager, Gson and Application, and the presenter from the model, the view and the error handler,
 * each behind DoubleCheck, so one component yields one model and one presenter.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.ECGResultActivity;
import com.miletro.protect.dhl.model.ECGResultModel;
import com.miletro.protect.dhl.model.ECGResultModel_Factory;
import com.miletro.protect.dhl.mvp.contract.ECGResultContract;
import com.miletro.protect.dhl.mvp.presenter.ECGResultPresenter;
import com.miletro.protect.dhl.mvp.presenter.ECGResultPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerECGResultComponent {
  private DaggerECGResultComponent() {}

  /**
   * Every call starts a fresh, empty Builder.
   */
  public static ECGResultComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two inputs until build(); setters return this so calls can be chained in any order.
   */
  private static final class Builder implements ECGResultComponent.Builder {
    private AppComponent appComponent;

    private ECGResultContract.View view;

    private Builder() {
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGResultContract.View view) {
      // Null views are rejected immediately with NullPointerException, so build() only ever sees a
      // non-null view or an unset field.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ECGResultComponent build() {
      // Checks the view first, then AppComponent; when both are missing, the IllegalStateException
      // names the view type.
      Preconditions.checkBuilderRequirement(view, ECGResultContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ECGResultComponentImpl(appComponent, view);
    }
  }

  /**
   * The provider fields below are written only during initialize, which the constructor calls
   * before the instance is returned, so inject always sees them set.
   */
  private static final class ECGResultComponentImpl implements ECGResultComponent {
    private final ECGResultComponentImpl eCGResultComponentImpl = this;

    /**
     * DoubleCheck keeps the first ECGResultModel it creates and returns it on every later get().
     */
    private Provider<ECGResultModel> eCGResultModelProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ECGResultContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ECGResultPresenter> eCGResultPresenterProvider;

    private ECGResultComponentImpl(AppComponent appComponentParam,
        ECGResultContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGResultContract.View viewParam) {
      // The adapters come first because the model factory a few lines down takes their current
      // references; assigning them later would leave the factory holding null.
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGResultModelProvider = DoubleCheck.provider(ECGResultModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // The view needs no lookup, so InstanceFactory just hands back the object the builder
      // received.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      this.eCGResultPresenterProvider = DoubleCheck.provider(ECGResultPresenter_Factory.create((Provider) eCGResultModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(ECGResultActivity activity) {
      injectECGResultActivity(activity);
    }

    private ECGResultActivity injectECGResultActivity(ECGResultActivity instance) {
      // Fetching the presenter here is what first triggers its construction; a second inject on
      // the same component reuses the presenter built by the first.
      ActivityInjector.inject(instance, eCGResultPresenterProvider.get());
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
     * Looks up the Application on each get(); the result is not stored here.
     */
    private static final class ApplicationProvider implements Provider<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // Throws NullPointerException if AppComponent returns null for application().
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
