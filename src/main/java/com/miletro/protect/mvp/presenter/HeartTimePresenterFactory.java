/*
 * Builds a new HeartTimePresenter on each get() call from a CachedHealthModel and a
 * BasePublicHeartRateView. After construction it assigns two RxErrorHandler values in a fixed
 * order. The first goes through CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler,
 * and the second goes to rxErrorHandler via HeartTimePresenterInjector. This factory depends on
 * CachedNetworkBasePresenter_MembersInjector, while the Device and Main factories use
 * BaseDataSyncPresenter_MembersInjector.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.BasePublicHeartRateView;
import app.contract.CachedHealthModel;

import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter_MembersInjector;
import com.common.module.http.rxerror.core.RxErrorHandler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HeartTimePresenterFactory implements Factory<HeartTimePresenter> {
  private final Provider<CachedHealthModel> heartTimeModelProvider;

  private final Provider<BasePublicHeartRateView> heartTimeConfigProvider;

  /**
   * Supplies only the handler passed to CachedNetworkBasePresenter_MembersInjector; keep it apart
   * from errorHandlerProvider, which shares its type.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public HeartTimePresenterFactory(Provider<CachedHealthModel> heartTimeModelProvider,
      Provider<BasePublicHeartRateView> heartTimeConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.heartTimeModelProvider = heartTimeModelProvider;
    this.heartTimeConfigProvider = heartTimeConfigProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static HeartTimePresenterFactory create(
      Provider<CachedHealthModel> heartTimeModelProvider,
      Provider<BasePublicHeartRateView> heartTimeConfigProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new HeartTimePresenterFactory(heartTimeModelProvider, heartTimeConfigProvider, mErrorHandlerProvider, errorHandlerProvider);
  }

  /**
   * Returns a presenter with neither handler assigned by this code; only get() or
   * HeartTimePresenterInjector adds them.
   */
  public static HeartTimePresenter newInstance(CachedHealthModel heartTimeModel,
      BasePublicHeartRateView heartTimeConfig) {
    return new HeartTimePresenter(heartTimeModel, heartTimeConfig);
  }

  @Override
  public HeartTimePresenter get() {
    // Reads the model provider before the view provider, following left-to-right argument
    // evaluation.
    HeartTimePresenter instance = newInstance(heartTimeModelProvider.get(), heartTimeConfigProvider.get());
    // Both handler assignments come after the constructor, so the constructor cannot use either of
    // them.
    CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    HeartTimePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }
}
