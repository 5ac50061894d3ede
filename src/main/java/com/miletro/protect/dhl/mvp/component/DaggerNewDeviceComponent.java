/*
 * Builds the object graph that gives a device fragment its presenter. A builder collects a
 * DeviceView and the shared AppComponent, and build rejects either if missing. initialize then
 * creates a cached device model from AppComponent's repository manager. It joins that model with
 * the view and the RxErrorHandler into a cached presenter. inject gives that presenter to
 * FragmentInjector, creating it on the first call and reusing it on later calls through the same
 * component.
 */
package com.miletro.protect.dhl.mvp.component;

import app.contract.DeviceDataModel;
import app.contract.DeviceView;

import com.miletro.protect.dhl.fragment.NewDeviceFragment;
import com.miletro.protect.mvp.model.DeviceModel_Factory;
import com.miletro.protect.mvp.presenter.DevicePresenter;
import com.miletro.protect.mvp.presenter.DevicePresenterFactory;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNewDeviceComponent {
  private DaggerNewDeviceComponent() {
  }

  // A fresh builder holds no values, so view and appComponent must both be set before build.
  public static NewDeviceComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NewDeviceComponent.Builder {
    private DeviceView view;

    private AppComponent appComponent;

    @Override
    public Builder view(DeviceView view) {
      // Passing null throws a NullPointerException immediately, not later during injection.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewDeviceComponent build() {
      // Throws IllegalStateException if view was never set; appComponent is checked next, so the
      // constructor below only sees non-null arguments.
      Preconditions.checkBuilderRequirement(view, DeviceView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewDeviceComponentImpl(appComponent, view);
    }
  }

  private static final class NewDeviceComponentImpl implements NewDeviceComponent {
    private final NewDeviceComponentImpl newDeviceComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<DeviceDataModel> deviceModelProvider;

    private Provider<DeviceView> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<DevicePresenter> devicePresenterProvider;

    private NewDeviceComponentImpl(AppComponent appComponentParam, DeviceView viewParam) {

      initialize(appComponentParam, viewParam);
    }

    private void initialize(final AppComponent appComponentParam, final DeviceView viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      // The raw cast lets the factory's provider be stored in the Provider<DeviceDataModel> field.
      // DoubleCheck makes the model a single lazily built instance for this component, and
      // repositoryManagerProvider must be assigned on the line before.
      this.deviceModelProvider = DoubleCheck.provider((Provider) DeviceModel_Factory.create(repositoryManagerProvider));
      // Supplies the same DeviceView instance that was passed to the builder on every get.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The one RxErrorHandler provider fills both of the factory's last two parameters, so both
      // receive whatever AppComponent returns. The presenter is cached, so repeated injections
      // share it.
      this.devicePresenterProvider = DoubleCheck.provider(DevicePresenterFactory.create(deviceModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(NewDeviceFragment fragment) {
      injectNewDeviceFragment(fragment);
    }

    private NewDeviceFragment injectNewDeviceFragment(NewDeviceFragment instance) {
      // The first get builds the presenter and model; any later fragment injected by this
      // component receives the same presenter.
      FragmentInjector.injectPresenter(instance, devicePresenterProvider.get());
      return instance;
    }

    /**
     * Re-queries AppComponent on each get; a null repository manager raises a NullPointerException
     * from checkNotNullFromComponent.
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
     * Same pattern as the repository bridge, for the error handler.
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
