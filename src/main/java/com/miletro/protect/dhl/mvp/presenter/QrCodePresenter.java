/*
 * Links a QrCodeContract model to its view and holds an RxErrorHandler that is set only after
 * construction.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

public class QrCodePresenter extends BasePresenter<QrCodeContract.Model,
    QrCodeContract.View> {
    RxErrorHandler mErrorHandler;

    public QrCodePresenter(QrCodeContract.Model model, QrCodeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so any later read of the field sees null.
        this.mErrorHandler = null;
    }
}
