package com.miletro.protect.mvp.presenter;

import app.contract.SplashDataModel;
import app.contract.SplashView;

import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

/**
 * Presenter of the splash screen. The screen routes by itself, so it asks nothing of it.
 */
public class SplashPresenter extends BasePresenter<SplashDataModel, SplashView> {
    RxErrorHandler errorHandler;

    public SplashPresenter(SplashDataModel model, SplashView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
