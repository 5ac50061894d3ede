/*
 * Builds the dependency graph for the blood-oxygen screen and uses it to give a
 * BloodOxygenPresenter to a BloodOxygenActivity. The builder collects the app-wide AppComponent
 * and the view, and build() checks that both are present. Adapter providers read the repository
 * manager, Gson and Application from AppComponent to create a memoized BloodOxygenModel. The
 * memoized presenter is created from that model and the view, with no error handler. inject
 * fetches the presenter and passes it to the activity through ActivityInjector.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.BloodOxygenActivity;
import com.miletro.protect.dhl.model.BloodOxygenModel;
import com.miletro.protect.dhl.model.BloodOxygenModel_Factory;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenPresenter;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Holds only the builder() entry point; the private constructor blocks instantiation.
 */
public final class DaggerBloodOxygenComponent {
  private DaggerBloodOxygenComponent() {}

  public static BloodOxygenComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs; setters return this so they can be chained.
   */
  private static final class Builder implements BloodOxygenComponent.Builder {
    private AppComponent appComponent;

    private BloodOxygenContract.View view;

    /**
     * Throws IllegalStateException if the view, then the AppComponent, was never set, so an
     * incomplete graph is never created.
     */
    @Override
    public BloodOxygenComponent build() {
      Preconditions.checkBuilderRequirement(view, BloodOxygenContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BloodOxygenComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is refused here by checkNotNull, not deferred to build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(BloodOxygenContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Unlike the other screens' components here, this graph has no RxErrorHandler provider, because
   * the presenter factory takes only the model and the view.
   */
  private static final class BloodOxygenComponentImpl implements BloodOxygenComponent {
    private final BloodOxygenComponentImpl bloodOxygenComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<BloodOxygenModel> bloodOxygenModelProvider;

    private Provider<BloodOxygenContract.View> viewProvider;

    private Provider<BloodOxygenPresenter> bloodOxygenPresenterProvider;

    private BloodOxygenComponentImpl(AppComponent appComponent, BloodOxygenContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Providers are assigned before the factories that consume them, since each factory stores the
     * references it receives at create() time. DoubleCheck caches the model and presenter per
     * component instance.
     */
    private void initialize(final AppComponent appComponent, BloodOxygenContract.View viewParam) {
      this.repositoryManagerProvider =
          new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.bloodOxygenModelProvider =
          DoubleCheck.provider(
              BloodOxygenModel_Factory.create(repositoryManagerProvider,
                  gsonProvider,
                  applicationProvider));
      // The presenter's view dependency is the same object handed to the builder.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.bloodOxygenPresenterProvider =
          DoubleCheck.provider(
              BloodOxygenPresenter_Factory.create((Provider) bloodOxygenModelProvider, viewProvider));
    }

    @Override
    public void inject(BloodOxygenActivity activity) {
      injectBloodOxygenActivity(activity);
    }

    /**
     * The first get() creates the model and then the presenter; repeated injections through the
     * same component receive the same presenter. The returned activity is ignored by the public
     * inject.
     */
    private BloodOxygenActivity injectBloodOxygenActivity(BloodOxygenActivity instance) {
      ActivityInjector.injectPresenter(instance, (BloodOxygenPresenter) bloodOxygenPresenterProvider.get());
      return instance;
    }

    /**
     * Delegates to AppComponent on each get() without caching; a null from AppComponent raises an
     * exception via checkNotNullFromComponent.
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

    /**
     * Application is requested only by the model factory.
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
  }
}
