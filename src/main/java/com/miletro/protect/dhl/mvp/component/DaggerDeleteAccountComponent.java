/*
 * Builds the dependency graph for the delete-account screen and injects its presenter into
 * DeleteAccountActivity. The Builder requires a DeleteAccountContract.View and an AppComponent
 * before build succeeds. initialize then chains the providers: AppComponent services feed a cached
 * DeleteAccountModel, and that model, the view and one RxErrorHandler provider feed a cached
 * DeleteAccountPresenter. Unlike the ECG components, the presenter factory here takes three
 * arguments, with the error handler passed only once.
 */
package com.miletro.protect.dhl.mvp.component;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import android.app.Application;

import com.miletro.protect.dhl.activity.DeleteAccountActivity;
import com.miletro.protect.dhl.model.DeleteAccountModel;
import com.miletro.protect.dhl.model.DeleteAccountModel_Factory;
import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.miletro.protect.dhl.mvp.presenter.DeleteAccountPresenter;
import com.miletro.protect.dhl.mvp.presenter.DeleteAccountPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerDeleteAccountComponent {
  /**
   * Not instantiable; builder is the only way in.
   */
  private DaggerDeleteAccountComponent() {}

  /**
   * A fresh Builder is returned each time, so no two components share builder state.
   */
  public static DeleteAccountComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Stores the inputs until build; setting either one again replaces the earlier value.
   */
  private static final class Builder implements DeleteAccountComponent.Builder {
    private DeleteAccountContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(DeleteAccountContract.View view) {
      // Null is rejected at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // The same null rejection applies to the AppComponent, which every nested provider below
      // reads from.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeleteAccountComponent build() {
      // Throws IllegalStateException if the view is missing; the following check covers
      // appComponent.
      Preconditions.checkBuilderRequirement(view, DeleteAccountContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DeleteAccountComponentImpl(appComponent, view);
    }
  }

  /**
   * The fields hold providers, not objects, so the model and presenter are created lazily on the
   * first injection.
   */
  private static final class DeleteAccountComponentImpl implements DeleteAccountComponent {
    private final DeleteAccountComponentImpl deleteAccountComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<DeleteAccountModel> deleteAccountModelProvider;

    private Provider<DeleteAccountContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<DeleteAccountPresenter> deleteAccountPresenterProvider;

    /**
     * All provider fields are set by initialize before construction finishes.
     */
    private DeleteAccountComponentImpl(AppComponent appComponent,
        DeleteAccountContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * Delegates each get to AppComponent.repositoryManager without caching; since the model is
     * cached, this runs once per component.
     */
    private static final class RepositoryManagerProvider implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
        // A null repository manager from AppComponent is reported here as NullPointerException.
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

    private static final class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final AppComponent appComponent;

      RxErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        // Same null guard for the error handler, which the presenter receives through this
        // provider.
        return Preconditions.checkNotNullFromComponent(appComponent.rxErrorHandler());
      }
    }

    /**
     * Providers are assigned in the order their consumers need them, because each factory captures
     * the references it receives when it is created.
     */
    private void initialize(final AppComponent appComponent,
        final DeleteAccountContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      // DoubleCheck caches the delete-account model, so one component builds it at most once.
      this.deleteAccountModelProvider = DoubleCheck.provider(DeleteAccountModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Exposes the caller's view as a provider that always returns that same object.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // Three inputs go to the presenter factory: the model (the raw cast drops its generic
      // check), the view, and the error handler. DoubleCheck then caches the presenter.
      this.deleteAccountPresenterProvider = DoubleCheck.provider(DeleteAccountPresenter_Factory.create((Provider) deleteAccountModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
      // The first call creates the presenter; later calls reuse the cached one.
      ActivityInjector.injectPresenter(instance, deleteAccountPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      // Public entry point; the helper's return value is not needed.
      injectDeleteAccountActivity(activity);
    }
  }
}
