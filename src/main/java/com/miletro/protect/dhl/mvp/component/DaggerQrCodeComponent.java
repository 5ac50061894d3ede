/*
 * Builds the object graph that gives a QR code activity its presenter. A caller gets a builder,
 * sets the contract view and the shared AppComponent, and calls build, which fails if either is
 * missing. initialize links AppComponent's repository manager, Gson and Application into a cached
 * model. It then links that model, the view and an RxErrorHandler into a cached presenter. inject
 * asks for the presenter and hands it to ActivityInjector. The presenter and model are built on
 * the first injection and reused for every later one on the same component.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.QrCodeActivity;
import com.miletro.protect.dhl.model.QrCodeModel;
import com.miletro.protect.dhl.model.QrCodeModel_Factory;
import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.miletro.protect.dhl.mvp.presenter.QrCodePresenter;
import com.miletro.protect.dhl.mvp.presenter.QrCodePresenter_Factory;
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
public final class DaggerQrCodeComponent {
  private DaggerQrCodeComponent() {
  }

  // Each call yields an independent, empty builder.
  public static QrCodeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements QrCodeComponent.Builder {
    /**
     * Null until view() runs; build uses that null to detect a missing view.
     */
    private QrCodeContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(QrCodeContract.View view) {
      // Rejects null with a NullPointerException right away, so a bad argument surfaces at the
      // setter.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public QrCodeComponent build() {
      // Throws IllegalStateException naming the type when view was not set; the following check
      // does the same for appComponent.
      Preconditions.checkBuilderRequirement(view, QrCodeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new QrCodeComponentImpl(appComponent, view);
    }
  }

  private static final class QrCodeComponentImpl implements QrCodeComponent {
    private final QrCodeComponentImpl qrCodeComponentImpl = this;

    /**
     * These fields are filled only by initialize, called from the constructor, so none is null by
     * the time inject runs.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<QrCodeModel> qrCodeModelProvider;

    private Provider<QrCodeContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<QrCodePresenter> qrCodePresenterProvider;

    private QrCodeComponentImpl(AppComponent appComponentParam, QrCodeContract.View viewParam) {

      initialize(appComponentParam, viewParam);
    }

    private void initialize(final AppComponent appComponentParam,
        final QrCodeContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // The three bridge providers must be assigned first because the model factory takes them as
      // arguments. DoubleCheck then makes the model a single instance per component, created on
      // the first get and shared thereafter, even if two threads ask at once.
      this.qrCodeModelProvider = DoubleCheck.provider(QrCodeModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Wraps the builder's view so every get returns that same object.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The raw cast strips the model provider's type argument to match the factory. Caching the
      // presenter means every activity injected through this component gets one shared presenter.
      this.qrCodePresenterProvider = DoubleCheck.provider(QrCodePresenter_Factory.create((Provider) qrCodeModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(QrCodeActivity activity) {
      injectQrCodeActivity(activity);
    }

    private QrCodeActivity injectQrCodeActivity(QrCodeActivity instance) {
      // The first get triggers construction of the model and presenter; nothing was built during
      // build itself.
      ActivityInjector.injectPresenter(instance, qrCodePresenterProvider.get());
      return instance;
    }

    /**
     * Forwards to AppComponent on every get without storing the result; checkNotNullFromComponent
     * turns a null reply into a NullPointerException.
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
     * Same forwarding and null check, for Gson.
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
     * Same forwarding and null check, for the Application.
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
     * Same forwarding and null check, for the RxErrorHandler passed to the presenter.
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
