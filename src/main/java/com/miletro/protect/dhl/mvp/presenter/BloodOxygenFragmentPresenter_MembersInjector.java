/*
 * Sets both error handler fields on an existing BloodOxygenFragmentPresenter. The first provider
 * feeds the field set through CachedNetworkBasePresenter_MembersInjector and the second feeds this
 * class's own field. Each call to injectMembers takes a fresh value from both providers.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.MembersInjector;

public final class BloodOxygenFragmentPresenter_MembersInjector implements MembersInjector<BloodOxygenFragmentPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider2;

    public BloodOxygenFragmentPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
    }

    public static MembersInjector<BloodOxygenFragmentPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
        return new BloodOxygenFragmentPresenter_MembersInjector(mErrorHandlerProvider, mErrorHandlerProvider2);
    }

    /**
     * Writes only this class's field; the base class's handler is left untouched.
     */
    public static void injectMErrorHandler(BloodOxygenFragmentPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    @Override
    public void injectMembers(BloodOxygenFragmentPresenter instance) {
        // Base-class handler first, then this class's own, the same order the factory's get()
        // uses.
        CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, this.mErrorHandlerProvider.get());
        injectMErrorHandler(instance, this.mErrorHandlerProvider2.get());
    }

}
