/*
 * Dagger members injector for the generic CachedNetworkBasePresenter, whose model type must extend
 * CachedNetworkDataModel and whose view type must extend IView. It sets the presenter's error
 * handler field from a single provider. The static injectMErrorHandler sets that field without
 * needing an injector instance.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.model.CachedNetworkDataModel;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.IView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CachedNetworkBasePresenter_MembersInjector<M extends CachedNetworkDataModel, V extends IView>
    implements MembersInjector<CachedNetworkBasePresenter<M, V>> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public CachedNetworkBasePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static <M extends CachedNetworkDataModel, V extends IView> MembersInjector<CachedNetworkBasePresenter<M, V>> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The type parameters are inferred at the call site, so one create method serves every M and V
    // pair.
    return new CachedNetworkBasePresenter_MembersInjector<M, V>(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(CachedNetworkBasePresenter<M, V> instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static <M extends CachedNetworkDataModel, V extends IView> void injectMErrorHandler(
      CachedNetworkBasePresenter<M, V> instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
