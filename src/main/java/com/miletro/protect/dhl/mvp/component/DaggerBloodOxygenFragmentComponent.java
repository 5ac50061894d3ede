/*
 * Builds the dependency graph for the blood-oxygen fragment and uses it to give a
 * BloodOxygenFragmentPresenter to a BloodOxygenFragment. The builder collects the app-wide
 * AppComponent and the view, and build() checks that both are present before creating the
 * component. Adapter providers read the repository manager, Gson, Application and RxErrorHandler
 * from AppComponent. They feed a memoized BloodOxygenFragmentModel and a memoized presenter.
 * inject differs from the activity components in this package by handing the presenter to
 * FragmentInjector instead of ActivityInjector. The first inject creates the presenter and its
 * model; later ones on the same component reuse them.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.fragment.BloodOxygenFragment;
import com.miletro.protect.dhl.model.BloodOxygenFragmentModel;
import com.miletro.protect.dhl.model.BloodOxygenFragmentModel_Factory;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenFragmentPresenter;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenFragmentPresenter_Factory;
import com.common.module.base.FragmentInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Non-instantiable holder exposing only builder().
 */
public final class DaggerBloodOxygenFragmentComponent {
  private DaggerBloodOxygenFragmentComponent() {}

  public static BloodOxygenFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the AppComponent and the fragment's view; each setter validates non-null and returns
   * this.
   */
  private static final class Builder implements BloodOxygenFragmentComponent.Builder {
    private AppComponent appComponent;

    private BloodOxygenFragmentContract.View view;

    /**
     * The view is checked before the AppComponent; a missing value throws IllegalStateException,
     * and nothing is built.
     */
    @Override
    public BloodOxygenFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, BloodOxygenFragmentContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BloodOxygenFragmentComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException here for a null argument, so build() never sees
      // one.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BloodOxygenFragmentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * One instance per build() call; the model and presenter it caches are not shared with other
   * builds.
   */
  private static final class BloodOxygenFragmentComponentImpl implements BloodOxygenFragmentComponent {
    private final BloodOxygenFragmentComponentImpl bloodOxygenFragmentComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<BloodOxygenFragmentModel> bloodOxygenFragmentModelProvider;

    private Provider<BloodOxygenFragmentContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<BloodOxygenFragmentPresenter> bloodOxygenFragmentPresenterProvider;

    private BloodOxygenFragmentComponentImpl(AppComponent appComponent,
        BloodOxygenFragmentContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Fields are set in dependency order because each factory keeps the provider references passed
     * to create(); a provider assigned after its consumer's factory would be captured as null.
     * DoubleCheck turns the model and presenter factories into per-component singletons.
     */
    private void initialize(final AppComponent appComponent,
        BloodOxygenFragmentContract.View viewParam) {
      this.repositoryManagerProvider =
          new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.bloodOxygenFragmentModelProvider =
          DoubleCheck.provider(
              BloodOxygenFragmentModel_Factory.create(repositoryManagerProvider,
                  gsonProvider,
                  applicationProvider));
      // Wraps the builder's view so the presenter receives that exact instance.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider =
          new RxErrorHandlerProvider(appComponent);
      this.bloodOxygenFragmentPresenterProvider =
          DoubleCheck.provider(
              BloodOxygenFragmentPresenter_Factory.create(
                  (Provider) bloodOxygenFragmentModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(BloodOxygenFragment bloodOxygenFragment) {
      injectBloodOxygenFragment(bloodOxygenFragment);
    }

    /**
     * Calling get() on the presenter provider builds the model from the repository manager, Gson
     * and Application, then builds the presenter; both are kept for later calls. The fragment is
     * returned, but inject discards it.
     */
    private BloodOxygenFragment injectBloodOxygenFragment(BloodOxygenFragment instance) {
      FragmentInjector.injectPresenter(instance, (BloodOxygenFragmentPresenter) bloodOxygenFragmentPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the repository manager from AppComponent on each get() without caching;
     * checkNotNullFromComponent fails on a null result.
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
     * Its only consumer is the presenter factory; the model is built without the error handler.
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
