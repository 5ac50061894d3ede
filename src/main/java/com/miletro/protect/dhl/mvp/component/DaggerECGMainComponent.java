package com.miletro.protect.dhl.mvp.component;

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
import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.c;
import p8.d_2;

/**
 * Wiring for the ECG main screen. This class has no instances, so every component starts from
 * builder().
 */
@SuppressWarnings("unchecked")
public final class DaggerECGMainComponent {
  private DaggerECGMainComponent() {}

  public static ECGMainComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ECGMainComponent.Builder {
    private AppComponent appComponent;

    private ECGMainContract.View view;

    private Builder() {
    }

    /**
     * Setters return the builder for chaining. A second call replaces the earlier value, and only
     * the last one reaches build().
     */
    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = d_2.b(appComponent);
      return this;
    }

    @Override
    public Builder view(ECGMainContract.View view) {
      this.view = d_2.b(view);
      return this;
    }

    /**
     * Both the view and the AppComponent go through the checks below and then into the component,
     * so set both before calling this.
     */
    @Override
    public ECGMainComponent build() {
      d_2.a(view, ECGMainContract.View.class);
      d_2.a(appComponent, AppComponent.class);
      return new ECGMainComponentImpl(appComponent, view);
    }
  }

  private static final class ECGMainComponentImpl implements ECGMainComponent {
    private final ECGMainComponentImpl eCGMainComponentImpl = this;

    private a9.a_2<ECGMainModel> eCGMainModelProvider;

    private a9.a_2<IntegrationManager2> repositoryManagerProvider;

    private a9.a_2<Gson> gsonProvider;

    private a9.a_2<Application> applicationProvider;

    private a9.a_2<ECGMainContract.View> viewProvider;

    private a9.a_2<RxErrorHandler> rxErrorHandlerProvider;

    private a9.a_2<ECGMainPresenter> eCGMainPresenterProvider;

    private ECGMainComponentImpl(AppComponent appComponentParam,
        ECGMainContract.View viewParam) {

      initialize(appComponentParam, viewParam);

    }

    /**
     * Each factory takes the provider fields as they stand now. The three AppComponent providers
     * must be assigned before the model line. The model, view and error-handler providers must be
     * assigned before the presenter line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppComponent appComponentParam,
                            final ECGMainContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      this.eCGMainModelProvider = p8.a_2.b(ECGMainModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = c.a(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      this.eCGMainPresenterProvider = p8.a_2.b(ECGMainPresenter_Factory.create(eCGMainModelProvider, viewProvider, rxErrorHandlerProvider));
    }


    @Override
    public void inject(ECGMyMainActivity ecgMainActivity) {
      injectECGMyMainActivity(ecgMainActivity);
    }

    /**
     * The presenter is taken from its provider when an activity is injected, not when the
     * component is built.
     */
    private ECGMyMainActivity injectECGMyMainActivity(ECGMyMainActivity instance) {
      ActivityInjector.inject(instance, eCGMainPresenterProvider.get());
      return instance;
    }

    /**
     * get() asks the AppComponent on every call and keeps no result of its own. The three
     * providers below work the same way.
     */
    private static final class RepositoryManagerProvider implements a9.a_2<IntegrationManager2> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntegrationManager2 get() {
        return d_2.e(appComponent.repositoryManager());
      }
    }

    private static final class GsonProvider implements a9.a_2<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return d_2.e(appComponent.gson());
      }
    }

    private static final class ApplicationProvider implements a9.a_2<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return d_2.e(appComponent.application());
      }
    }

    private static final class RxErrorHandlerProvider implements a9.a_2<RxErrorHandler> {
      private final AppComponent appComponent;

      RxErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return d_2.e(appComponent.rxErrorHandler());
      }
    }
  }
}
