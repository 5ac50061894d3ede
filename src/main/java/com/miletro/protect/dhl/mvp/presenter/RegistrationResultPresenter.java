/*
 * Links a RegistrationResultContract model to its view and keeps an RxErrorHandler that is
 * supplied after construction and released on destroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

public class RegistrationResultPresenter extends BasePresenter<RegistrationResultContract.Model, RegistrationResultContract.View> {

    RxErrorHandler mErrorHandler;

    public RegistrationResultPresenter(RegistrationResultContract.Model model, RegistrationResultContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy, which leaves the field null for any later use.
        this.mErrorHandler = null;
    }
}
