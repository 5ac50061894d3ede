/*
 * Builds BloodOxygenFragmentPresenter instances from providers. get() calls the constructor with a
 * model and a view, then sets the error handler twice: first through
 * CachedNetworkBasePresenter_MembersInjector for the base class, then through
 * BloodOxygenFragmentPresenter_MembersInjector for this class's own field. Each get() asks all
 * four providers once.
 */
package com.miletro.protect.dhl.mvp.presenter;

import javax.inject.Provider;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

import dagger.internal.Factory;

public final class BloodOxygenFragmentPresenter_Factory implements Factory<BloodOxygenFragmentPresenter> {
    private final Provider<BloodOxygenFragmentContract.Model> modelProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<BloodOxygenFragmentContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider2;

    /**
     * The parameter order (model, view, base handler, own handler) differs from the field
     * declaration order, and create passes the arguments in this same order.
     */
    public BloodOxygenFragmentPresenter_Factory(Provider<BloodOxygenFragmentContract.Model> modelProvider, Provider<BloodOxygenFragmentContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<RxErrorHandler> mErrorHandlerProvider2) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mErrorHandlerProvider2 = mErrorHandlerProvider2;
    }

    public static BloodOxygenFragmentPresenter_Factory create(Provider<BloodOxygenFragmentContract.Model> modelProvider,
                                                              Provider<BloodOxygenFragmentContract.View> rootViewProvider,
                                                              Provider<RxErrorHandler> mErrorHandlerProvider,
                                                              Provider<RxErrorHandler> mErrorHandlerProvider2) {
        return new BloodOxygenFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mErrorHandlerProvider2);
    }

    /**
     * Runs the constructor only; an instance made this way has neither error handler set until
     * injection runs.
     */
    public static BloodOxygenFragmentPresenter newInstance(BloodOxygenFragmentContract.Model model, BloodOxygenFragmentContract.View rootView) {
        return new BloodOxygenFragmentPresenter(model, rootView);
    }

    @Override
    public BloodOxygenFragmentPresenter get() {
        // The base class's handler is injected before this class's own field, and the two can come
        // from different providers.
        BloodOxygenFragmentPresenter instance = newInstance(this.modelProvider.get(), this.rootViewProvider.get());
        CachedNetworkBasePresenter_MembersInjector.injectMErrorHandler(instance, this.mErrorHandlerProvider.get());
        BloodOxygenFragmentPresenter_MembersInjector.injectMErrorHandler(instance, this.mErrorHandlerProvider2.get());
        return instance;
    }
}
