package com.miletro.protect.dhl.mvp.component;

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
import com.common.module.integration.IntegrationManager2;
import com.google.gson.Gson;

import p8.c;
import p8.d_2;

/**
 * Entry point for wiring DeleteAccountActivity. The private constructor means it is used only
 * through builder().
 */
public final class DaggerDeleteAccountComponent {
  private DaggerDeleteAccountComponent() {}

  /**
   * Each call gives a new Builder, so each built component has its own providers.
   */
  public static DeleteAccountComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Only the DeleteAccountComponent.Builder methods are visible to callers. Both view and
   * appComponent go into build(), so set both beforehand.
   */
  private static final class Builder implements DeleteAccountComponent.Builder {
    private DeleteAccountContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(DeleteAccountContract.View view) {
      this.view = d_2.b(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = d_2.b(appComponent);
      return this;
    }

    @Override
    public DeleteAccountComponent build() {
      d_2.a(view, DeleteAccountContract.View.class);
      d_2.a(appComponent, AppComponent.class);
      return new DeleteAccountComponentImpl(appComponent, view);
    }
  }

  private static final class DeleteAccountComponentImpl implements DeleteAccountComponent {
    private final DeleteAccountComponentImpl deleteAccountComponentImpl = this;

    private a9.a_2<IntegrationManager2> repositoryManagerProvider;

    private a9.a_2<Gson> gsonProvider;

    private a9.a_2<Application> applicationProvider;

    private a9.a_2<DeleteAccountModel> deleteAccountModelProvider;

    private a9.a_2<DeleteAccountContract.View> viewProvider;

    private a9.a_2<RxErrorHandler> rxErrorHandlerProvider;

    private a9.a_2<DeleteAccountPresenter> deleteAccountPresenterProvider;

    private DeleteAccountComponentImpl(AppComponent appComponent,
        DeleteAccountContract.View viewParam) {

      initialize(appComponent, viewParam);
    }

    /**
     * This provider holds nothing. Every get() calls appComponent again, so the model sees what
     * AppComponent returns at that time.
     */
    private static final class RepositoryManagerProvider implements a9.a_2<IntegrationManager2> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public IntegrationManager2 get() {
        return d_2.e(appComponent.repositoryManager());
      }
    }

    private static final class GsonProvider implements a9.a_2<Gson> {
      private final AppComponent appComponent;

      GsonProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Gson get() {
        return d_2.e(appComponent.gson());
      }
    }

    private static final class ApplicationProvider implements a9.a_2<Application> {
      private final AppComponent appComponent;

      ApplicationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return d_2.e(appComponent.application());
      }
    }

    private static final class RxErrorHandlerProvider implements a9.a_2<RxErrorHandler> {
      private final AppComponent appComponent;

      RxErrorHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return d_2.e(appComponent.rxErrorHandler());
      }
    }

    /**
     * Order matters because each factory reads the provider fields when called. The three
     * AppComponent providers precede the model, and the model, view and error-handler providers
     * precede the presenter.
     */
    private void initialize(final AppComponent appComponent,
        final DeleteAccountContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
      this.gsonProvider = new GsonProvider(appComponent);
      this.applicationProvider = new ApplicationProvider(appComponent);
      this.deleteAccountModelProvider = p8.a_2.b(DeleteAccountModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      this.viewProvider = c.a(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
      // This presenter factory takes three providers, so the error handler appears once here,
      // unlike the four-argument blood-oxygen and ECG presenter factories.
      this.deleteAccountPresenterProvider = p8.a_2.b(DeleteAccountPresenter_Factory.create(deleteAccountModelProvider, viewProvider, rxErrorHandlerProvider));
    }

    private DeleteAccountActivity injectDeleteAccountActivity(DeleteAccountActivity instance) {
      // Injects the presenter from the provider built once in initialize().
      ActivityInjector.injectPresenter(instance, deleteAccountPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountActivity activity) {
      injectDeleteAccountActivity(activity);
    }
  }
}
