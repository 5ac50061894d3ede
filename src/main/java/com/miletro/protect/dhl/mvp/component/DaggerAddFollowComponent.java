/*
 * Builds the dependency graph for the add-follow screen and uses it to hand an AddFollowPresenter
 * to an AddFollowActivity. A caller gets a builder from builder(), sets the app-wide AppComponent
 * and the view, and then calls build(), which checks that both are present. The resulting
 * component wires providers that read the repository manager, Gson, Application and RxErrorHandler
 * from AppComponent into a cached AddFollowModel and a cached AddFollowPresenter. Calling inject
 * fetches that presenter and passes it to the activity through ActivityInjector; the first call
 * creates the presenter and its model.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.AddFollowActivity;
import com.miletro.protect.dhl.model.AddFollowModel;
import com.miletro.protect.dhl.model.AddFollowModel_Factory;
import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.miletro.protect.dhl.mvp.presenter.AddFollowPresenter;
import com.miletro.protect.dhl.mvp.presenter.AddFollowPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Only the static builder() entry point is exposed; the private constructor prevents instances of
 * this holder.
 */
public final class DaggerAddFollowComponent {
  private DaggerAddFollowComponent() {}

  public static AddFollowComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each setter stores a non-null value and returns this for chaining; calling a setter twice
   * keeps the last value.
   */
  private static final class Builder implements AddFollowComponent.Builder {
    private AppComponent appComponent;

    private AddFollowContract.View view;

    /**
     * The view is checked before the AppComponent, so a builder missing both reports the view. A
     * missing input fails here with an IllegalStateException instead of surfacing later during
     * injection.
     */
    @Override
    public AddFollowComponent build() {
      Preconditions.checkBuilderRequirement(view, AddFollowContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddFollowComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected immediately by checkNotNull, before build() is ever reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AddFollowContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Each build() call creates a fresh instance with its own providers, so model and presenter
   * instances are shared only within one component.
   */
  private static final class AddFollowComponentImpl implements AddFollowComponent {
    private final AddFollowComponentImpl addFollowComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<AddFollowModel> addFollowModelProvider;

    private Provider<AddFollowContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<AddFollowPresenter> addFollowPresenterProvider;

    private AddFollowComponentImpl(AppComponent appComponent, AddFollowContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Each provider field is assigned before the factory that takes it is created, because the
     * factory keeps the provider reference it receives at that moment; moving a factory above its
     * inputs would hand it null. DoubleCheck makes repeated get() calls on this component return
     * one model and one presenter.
     */
    private void initialize(final AppComponent appComponent, AddFollowContract.View viewParam) {
      this.repositoryManagerProvider =
          new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.addFollowModelProvider =
          DoubleCheck.provider(
              AddFollowModel_Factory.create(repositoryManagerProvider,
                  gsonProvider,
                  applicationProvider));
      // The view passed to the builder is wrapped as a provider, so the presenter receives that
      // same object.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider =
          new RxErrorHandlerProvider(appComponent);
      this.addFollowPresenterProvider =
          DoubleCheck.provider(
              AddFollowPresenter_Factory.create(
                  (Provider) addFollowModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(AddFollowActivity addFollowActivity) {
      injectAddFollowActivity(addFollowActivity);
    }

    /**
     * The first get() builds the model from the AppComponent-backed providers, then builds the
     * presenter from the model, the view and the error handler; later injections reuse both. The
     * returned activity is ignored by inject.
     */
    private AddFollowActivity injectAddFollowActivity(AddFollowActivity instance) {
      ActivityInjector.injectPresenter(instance, (AddFollowPresenter) addFollowPresenterProvider.get());
      return instance;
    }

    /**
     * Delegates to AppComponent on every get() and caches nothing itself;
     * checkNotNullFromComponent throws if AppComponent returns null.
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
     * The error handler is consumed only by the presenter factory, not by the model.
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
