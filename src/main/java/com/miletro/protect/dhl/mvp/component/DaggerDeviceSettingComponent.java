/*
 * Wires DeviceSettingActivity: a Builder takes a DeviceSettingContract.View and an AppComponent,
 * and build yields a component whose inject hands the activity a cached DeviceSettingPresenter.
 * The model is held through the DeviceSettingContract.Model interface type, not a concrete model
 * class. The presenter factory therefore receives it without a cast, while the cast is applied
 * when the model factory is wrapped. As in the other screens, AppComponent services are read
 * through small forwarding providers, and DoubleCheck keeps one model and one presenter per
 * component.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.DeviceSettingActivity;
import com.miletro.protect.dhl.model.DeviceSettingModel_Factory;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.miletro.protect.dhl.mvp.presenter.DeviceSettingPresenter;
import com.miletro.protect.dhl.mvp.presenter.DeviceSettingPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerDeviceSettingComponent {
  /**
   * The private constructor leaves builder as the sole way to obtain a component.
   */
  private DaggerDeviceSettingComponent() {}

  public static DeviceSettingComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both inputs are mandatory, may be set in either order, and are checked only when build runs.
   */
  private static final class Builder implements DeviceSettingComponent.Builder {
    private DeviceSettingContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(DeviceSettingContract.View view) {
      // Rejects null immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeviceSettingComponent build() {
      // Throws IllegalStateException if the view was never supplied; the next line checks the
      // AppComponent.
      Preconditions.checkBuilderRequirement(view, DeviceSettingContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DeviceSettingComponentImpl(appComponent, view);
    }
  }

  /**
   * Keeps the provider graph for one device-settings screen; the cached instances live as long as
   * this object.
   */
  private static final class DeviceSettingComponentImpl implements DeviceSettingComponent {
    private final DeviceSettingComponentImpl deviceSettingComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    /**
     * Typed as the contract's Model interface, so the presenter sees only that interface.
     */
    private Provider<DeviceSettingContract.Model> deviceSettingModelProvider;

    private Provider<DeviceSettingContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<DeviceSettingPresenter> deviceSettingPresenterProvider;

    /**
     * initialize runs inside the constructor, so the component is complete as soon as build
     * returns it.
     */
    private DeviceSettingComponentImpl(AppComponent appComponent,
        DeviceSettingContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Every get call goes back to AppComponent.repositoryManager; this class itself keeps no copy.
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
        // Throws NullPointerException if AppComponent supplies a null Gson.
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
     * Each provider is created before any factory that uses it, because the factories keep the
     * references they receive.
     */
    private void initialize(final AppComponent appComponent,
        final DeviceSettingContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // The raw Provider cast lets the model factory's output be stored as a provider of the Model
      // interface. DoubleCheck makes its first get build the model and later gets return it.
      this.deviceSettingModelProvider = DoubleCheck.provider((Provider) DeviceSettingModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // The presenter factory takes the interface-typed model provider, the view and the error
      // handler; DoubleCheck caches the presenter it builds.
      this.deviceSettingPresenterProvider = DoubleCheck.provider(DeviceSettingPresenter_Factory.create(deviceSettingModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    private DeviceSettingActivity injectDeviceSettingActivity(DeviceSettingActivity instance) {
      // The first injection creates the presenter, and later injections through this component
      // receive the same one.
      ActivityInjector.injectPresenter(instance, deviceSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeviceSettingActivity activity) {
      // Entry point for the activity; the helper's return value is discarded.
      injectDeviceSettingActivity(activity);
    }
  }
}
