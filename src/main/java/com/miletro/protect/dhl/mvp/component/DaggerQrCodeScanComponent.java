/*
 * Builds the object graph that gives a QR code scanning activity its presenter. The builder stores
 * the contract view and the shared AppComponent, and build throws if either was left unset.
 * initialize then chains AppComponent's repository manager, Gson and Application into a cached
 * model. That model, the view and an RxErrorHandler feed a cached presenter. inject fetches that
 * presenter and passes it to ActivityInjector. Model and presenter are created lazily, once per
 * component, so re-injecting through the same component reuses them while a new component produces
 * new ones.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.QrCodeScanActivity;
import com.miletro.protect.dhl.model.QrCodeScanModel;
import com.miletro.protect.dhl.model.QrCodeScanModel_Factory;
import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.miletro.protect.dhl.mvp.presenter.QrCodeScanPresenter;
import com.miletro.protect.dhl.mvp.presenter.QrCodeScanPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQrCodeScanComponent {
  private DaggerQrCodeScanComponent() {
  }

  // A new builder starts empty; view and appComponent must both be set before build.
  public static QrCodeScanComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements QrCodeScanComponent.Builder {
    /**
     * Null until view() runs, which build relies on to detect a missing view.
     */
    private QrCodeScanContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(QrCodeScanContract.View view) {
      // A null view triggers a NullPointerException here, at the point of the mistake.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public QrCodeScanComponent build() {
      // Throws IllegalStateException naming the type if view was never supplied; appComponent gets
      // the same check next, so the constructor always receives non-null values.
      Preconditions.checkBuilderRequirement(view, QrCodeScanContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new QrCodeScanComponentImpl(appComponent, view);
    }
  }

  private static final class QrCodeScanComponentImpl implements QrCodeScanComponent {
    private final QrCodeScanComponentImpl qrCodeScanComponentImpl = this;

    /**
     * All providers here are set once in initialize during construction and never reassigned.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<QrCodeScanModel> qrCodeScanModelProvider;

    private Provider<QrCodeScanContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<QrCodeScanPresenter> qrCodeScanPresenterProvider;

    private QrCodeScanComponentImpl(AppComponent appComponentParam,
        QrCodeScanContract.View viewParam) {

      initialize(appComponentParam, viewParam);
    }

    private void initialize(final AppComponent appComponentParam,
        final QrCodeScanContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Depends on the three providers assigned just above, since the factory takes them as
      // arguments. DoubleCheck makes the model construct only on the first get, and every later
      // get returns that same instance, safely even if first requests race.
      this.qrCodeScanModelProvider = DoubleCheck.provider(QrCodeScanModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Every get yields the exact view given to the builder.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The raw cast lets the model provider fit the factory's parameter. The presenter is cached,
      // so all injections through this component share one presenter instance.
      this.qrCodeScanPresenterProvider = DoubleCheck.provider(QrCodeScanPresenter_Factory.create((Provider) qrCodeScanModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(QrCodeScanActivity activity) {
      injectQrCodeScanActivity(activity);
    }

    private QrCodeScanActivity injectQrCodeScanActivity(QrCodeScanActivity instance) {
      // get() builds the presenter, and through it the model, on the first injection only; later
      // calls return the cached one.
      ActivityInjector.injectPresenter(instance, qrCodeScanPresenterProvider.get());
      return instance;
    }

    /**
     * Calls AppComponent again on each get instead of storing the value; checkNotNullFromComponent
     * throws a NullPointerException if AppComponent returns null.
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
     * Same forwarding and null check, applied to Gson.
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
     * Same forwarding and null check, applied to the Application.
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
     * Same forwarding and null check, applied to the RxErrorHandler used by the presenter.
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
