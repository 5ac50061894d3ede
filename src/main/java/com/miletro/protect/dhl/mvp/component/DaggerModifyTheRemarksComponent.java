/*
 * Produces the ModifyTheRemarksPresenter that ModifyTheRemarksActivity receives. The builder holds
 * an AppComponent and a ModifyTheRemarksContract.View until build(), which rejects a missing one.
 * The component lays out a chain in which AppComponent lookups feed a cached
 * ModifyTheRemarksModel, and the model, the view and the error handler feed a cached presenter.
 * inject() triggers the chain on first use and passes the presenter and the activity to
 * ActivityInjector. Later injections through the same component get the existing objects.
 */
package com.miletro.protect.dhl.mvp.component;

import android.app.Application;

import com.miletro.protect.dhl.activity.ModifyTheRemarksActivity;
import com.miletro.protect.dhl.model.ModifyTheRemarksModel;
import com.miletro.protect.dhl.model.ModifyTheRemarksModel_Factory;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.miletro.protect.dhl.mvp.presenter.ModifyTheRemarksPresenter;
import com.miletro.protect.dhl.mvp.presenter.ModifyTheRemarksPresenter_Factory;
import com.common.module.base.ActivityInjector;
import com.common.module.di.component.AppComponent;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.integration.IRepositoryManager;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerModifyTheRemarksComponent {
  /**
   * A private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerModifyTheRemarksComponent() {
  }

  public static ModifyTheRemarksComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both inputs are required; each setter replaces any earlier value rather than adding to it.
   */
  private static final class Builder implements ModifyTheRemarksComponent.Builder {
    private AppComponent appComponent;

    private ModifyTheRemarksContract.View view;

    @Override
    public ModifyTheRemarksComponent build() {
      // The view check comes first, so a builder missing both inputs reports
      // ModifyTheRemarksContract.View in its IllegalStateException.
      Preconditions.checkBuilderRequirement(view, ModifyTheRemarksContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ModifyTheRemarksComponentImpl(appComponent, view);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null fails here with NullPointerException, so an unset field is the only way build() can
      // find it empty.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ModifyTheRemarksContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  private static final class ModifyTheRemarksComponentImpl implements ModifyTheRemarksComponent {
    private final ModifyTheRemarksComponentImpl modifyTheRemarksComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<Gson> gsonProvider;

    private Provider<Application> applicationProvider;

    private Provider<ModifyTheRemarksModel> modifyTheRemarksModelProvider;

    private Provider<ModifyTheRemarksContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<ModifyTheRemarksPresenter> modifyTheRemarksPresenterProvider;

    private ModifyTheRemarksComponentImpl(AppComponent appComponentParam,
        ModifyTheRemarksContract.View viewParam) {
      initialize(appComponentParam, viewParam);
    }

    /**
     * Builds the provider graph without creating any objects yet. Each line may use only providers
     * assigned on earlier lines.
     */
    private void initialize(final AppComponent appComponentParam,
        final ModifyTheRemarksContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      this.gsonProvider = new GsonProvider(appComponentParam);
      this.applicationProvider = new ApplicationProvider(appComponentParam);
      // Memoized by DoubleCheck: the first get() builds the model from the repository manager,
      // Gson and Application, and later calls return it.
      this.modifyTheRemarksModelProvider = DoubleCheck.provider(ModifyTheRemarksModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Hands out the same view object the builder received, on every call.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // Three providers go to the presenter factory; the model one is cast to a raw Provider, so
      // no generic check applies to it. DoubleCheck then keeps the first presenter.
      this.modifyTheRemarksPresenterProvider = DoubleCheck.provider(ModifyTheRemarksPresenter_Factory.create((Provider) modifyTheRemarksModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    private ModifyTheRemarksActivity injectModifyTheRemarksActivity(
        ModifyTheRemarksActivity instance) {
      // Calling get() here is what builds the presenter and model on first use. After that it
      // returns the same presenter for any activity injected through this component.
      ActivityInjector.inject(instance, modifyTheRemarksPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ModifyTheRemarksActivity activity) {
      injectModifyTheRemarksActivity(activity);
    }

    /**
     * Each get() calls appComponent.repositoryManager() anew and throws NullPointerException on
     * null. Caching happens only in the model provider above.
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
     * Each get() calls appComponent.gson() anew and rejects null the same way.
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
     * Each get() calls appComponent.application() anew and rejects null the same way.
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
     * Each get() calls appComponent.rxErrorHandler() anew. Only the presenter factory uses this
     * provider.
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
