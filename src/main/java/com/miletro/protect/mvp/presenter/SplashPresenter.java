package com.miletro.protect.mvp.presenter;

import app.contract.HeartRateContract2;
import app.contract.SleepContract2;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

/**
 * Presenter of the splash screen. The screen routes by itself, so it asks nothing of it.
 */
public class SplashPresenter extends BasePresenter<HeartRateContract2, SleepContract2> {
    RxErrorHandler errorHandler;

    public SplashPresenter(HeartRateContract2 model, SleepContract2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
