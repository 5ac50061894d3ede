/*
 * Builds the object graph that gives an add-follow activity its presenter. A caller gets a
 * builder, supplies a contract view and the app-wide AppComponent, then calls build. The
 * component's initialize step connects AppComponent lookups for the repository manager, Gson and
 * Application to a cached model. It then combines that model with the view and an RxErrorHandler
 * into a cached presenter. Calling inject on an activity takes that presenter and passes it to
 * ActivityInjector. The model and presenter are each created at most once per component, on first
 * demand, so fresh instances need a newly built component.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.model.NewAddFollowMgsModel;
import com.miletro.protect.dhl.model.NewAddFollowMgsModel_Factory;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.miletro.protect.dhl.mvp.presenter.NewAddFollowMgsPresenter;
import com.miletro.protect.dhl.mvp.presenter.NewAddFollowMgsPresenter_Factory;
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
public final class DaggerNewAddFollowMgsComponent {
  private DaggerNewAddFollowMgsComponent() {
  }

  // Each call returns a separate, empty builder, so both view and appComponent must be set on it
  // before build succeeds.
  public static NewAddFollowMgsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NewAddFollowMgsComponent.Builder {
    /**
     * Stays null until view() is called; build checks for that case.
     */
    private NewAddFollowMgsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewAddFollowMgsContract.View view) {
      // A null view fails here at once with a NullPointerException, before any component exists.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewAddFollowMgsComponent build() {
      // Throws IllegalStateException naming the missing type if view was never set; the next line
      // checks appComponent the same way, so no component is ever built from a null input.
      Preconditions.checkBuilderRequirement(view, NewAddFollowMgsContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewAddFollowMgsComponentImpl(appComponent, view);
    }
  }

  private static final class NewAddFollowMgsComponentImpl implements NewAddFollowMgsComponent {
    private final NewAddFollowMgsComponentImpl newAddFollowMgsComponentImpl = this;

    /**
     * Every provider below is assigned only in initialize, which the constructor runs, so all are
     * set before inject can be reached.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<NewAddFollowMgsModel> newAddFollowMgsModelProvider;

    private Provider<NewAddFollowMgsContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<NewAddFollowMgsPresenter> newAddFollowMgsPresenterProvider;

    private NewAddFollowMgsComponentImpl(AppComponent appComponentParam,
        NewAddFollowMgsContract.View viewParam) {

      initialize(appComponentParam, viewParam);
    }

    private void initialize(final AppComponent appComponentParam,
        final NewAddFollowMgsContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // DoubleCheck makes the model factory run once, on the first get, and returns that same
      // instance after that, including under concurrent first calls. The three providers above
      // must already be assigned here because the factory receives them as arguments.
      this.newAddFollowMgsModelProvider = DoubleCheck.provider(NewAddFollowMgsModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Returns the exact view object given to the builder on every get, with no copying.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The raw cast drops the model provider's type argument so it fits the factory parameter.
      // The presenter is cached like the model, so every inject through this component receives
      // the same presenter object.
      this.newAddFollowMgsPresenterProvider = DoubleCheck.provider(NewAddFollowMgsPresenter_Factory.create((Provider) newAddFollowMgsModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(NewAddFollowMgsActivity activity) {
      injectNewAddFollowMgsActivity(activity);
    }

    private NewAddFollowMgsActivity injectNewAddFollowMgsActivity(
        NewAddFollowMgsActivity instance) {
      // The first get constructs the presenter, and through it the model. Nothing is instantiated
      // at build time, only when an activity is first injected.
      ActivityInjector.injectPresenter(instance, newAddFollowMgsPresenterProvider.get());
      return instance;
    }

    /**
     * Each get asks AppComponent again rather than storing the result. checkNotNullFromComponent
     * throws a NullPointerException if AppComponent hands back null.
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
     * Same lookup pattern as the repository bridge, applied to AppComponent's Gson.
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
     * Same pattern for the Application; a null from AppComponent fails here, not inside the model.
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
     * Same pattern for the error handler; the presenter factory receives this provider directly.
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
