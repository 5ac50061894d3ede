/*
 * Sets the error handler field on a BaseDataSyncPresenter. injectMembers takes a value from the
 * provider on every call and writes it through the static helper, which other injectors and
 * factories can also call directly with a handler they already hold.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.model.SyncDataModel;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.IView;

import dagger.MembersInjector;

public final class BaseDataSyncPresenter_MembersInjector<M extends SyncDataModel, V extends IView> implements MembersInjector<BaseDataSyncPresenter<M, V>> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    public BaseDataSyncPresenter_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider) {
        this.mErrorHandlerProvider = mRxErrorHandlerProvider;
    }

    public static <M extends SyncDataModel, V extends IView> MembersInjector<BaseDataSyncPresenter<M, V>> create(Provider<RxErrorHandler> mRxErrorHandlerProvider) {
        return new BaseDataSyncPresenter_MembersInjector<M, V>(mRxErrorHandlerProvider);
    }

    /**
     * Writes the package-visible field directly, which is why this class sits in the same package
     * as the presenter.
     */
    public static <M extends SyncDataModel, V extends IView> void injectMErrorHandler(BaseDataSyncPresenter<M, V> instance, RxErrorHandler mRxErrorHandler) {
        instance.mErrorHandler = mRxErrorHandler;
    }

    @Override // dagger.MembersInjector<BaseDataSyncPresenter<M,V>>
    public void injectMembers(BaseDataSyncPresenter<M, V> instance) {
        // The provider is asked for a handler on each injection; whether it returns the same
        // instance depends on how it was bound.
        injectMErrorHandler(instance, this.mErrorHandlerProvider.get());
    }
}
