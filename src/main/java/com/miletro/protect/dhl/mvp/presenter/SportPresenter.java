package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

/**
 * Presenter of the sport screen. The pages do their own loading, so it has no calls of its own.
 */
public class SportPresenter extends BasePresenter<SportContract.Model, SportContract.View> {

    RxErrorHandler mErrorHandler;

    public SportPresenter(SportContract.Model model, SportContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
