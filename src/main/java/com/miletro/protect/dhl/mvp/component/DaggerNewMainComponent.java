/*
 * Builds the object graph that gives the main fragment its presenter. A builder takes the contract
 * view and the shared AppComponent, and build refuses to continue unless both were set. initialize
 * creates a cached model from AppComponent's repository manager. It combines that model with the
 * view and the RxErrorHandler into a cached presenter. inject passes that presenter to
 * FragmentInjector, so each fragment injected through one component gets the same presenter,
 * created on the first call.
 */
package com.miletro.protect.dhl.mvp.component;

import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.dhl.model.NewMainModel;
import com.miletro.protect.dhl.model.NewMainModel_Factory;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.miletro.protect.dhl.mvp.presenter.NewMainPresenter;
import com.miletro.protect.dhl.mvp.presenter.NewMainPresenter_Factory;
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
public final class DaggerNewMainComponent {
  private DaggerNewMainComponent() {
  }

  // Returns a new, empty builder; reusing one after build is not needed because each component is
  // independent.
  public static NewMainComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NewMainComponent.Builder {
    private NewMainContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(NewMainContract.View view) {
      // A null view throws a NullPointerException at this setter, so the error points at the
      // caller rather than the presenter.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NewMainComponent build() {
      // IllegalStateException is raised here if view() was skipped, and on the next line if
      // appComponent() was skipped.
      Preconditions.checkBuilderRequirement(view, NewMainContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewMainComponentImpl(appComponent, view);
    }
  }

  private static final class NewMainComponentImpl implements NewMainComponent {
    private final NewMainComponentImpl newMainComponentImpl = this;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<NewMainModel> newMainModelProvider;

    private Provider<NewMainContract.View> viewProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<NewMainPresenter> newMainPresenterProvider;

    private NewMainComponentImpl(AppComponent appComponentParam, NewMainContract.View viewParam) {

      initialize(appComponentParam, viewParam);
    }

    private void initialize(final AppComponent appComponentParam,
        final NewMainContract.View viewParam) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
      // DoubleCheck makes NewMainModel_Factory run only once per component, on first get. The
      // repository provider must be assigned just before because the factory takes it as an
      // argument.
      this.newMainModelProvider = DoubleCheck.provider(NewMainModel_Factory.create(repositoryManagerProvider));
      // Every get returns the view object supplied to the builder itself.
      this.viewProvider = InstanceFactory.create(viewParam);
      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
      // The raw cast fits the model provider to the factory's parameter type. The same
      // RxErrorHandler provider is passed for both of the last two arguments, and the presenter
      // built from these is cached for the component's lifetime.
      this.newMainPresenterProvider = DoubleCheck.provider(NewMainPresenter_Factory.create((Provider) newMainModelProvider, viewProvider, rxErrorHandlerProvider, rxErrorHandlerProvider));
    }

    @Override
    public void inject(NewMainFragment newMainFragment) {
      injectNewMainFragment(newMainFragment);
    }

    private NewMainFragment injectNewMainFragment(NewMainFragment instance) {
      // The presenter is constructed lazily here on the first injection; later injections through
      // this component reuse it.
      FragmentInjector.injectPresenter(instance, newMainPresenterProvider.get());
      return instance;
    }

    /**
     * Looks up AppComponent's repository manager on every get; a null result throws a
     * NullPointerException from checkNotNullFromComponent.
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
     * Same pattern for the RxErrorHandler, with the same null check.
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
