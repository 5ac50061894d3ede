/*
 * Supplies the data-sync hooks of BaseDataSyncPresenter for the ECG test screen without adding
 * behaviour. Each upload-success callback ignores its time argument. onDestroy clears this class's
 * own error handler after the base teardown.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

public class ECGTestPresenter extends BaseDataSyncPresenter<ECGTestContract.Model, ECGTestContract.View> {

    /**
     * Set by ECGTestPresenter_MembersInjector, separately from the handler that
     * BaseDataSyncPresenter_MembersInjector receives from another provider.
     */
    RxErrorHandler mErrorHandler;

    public ECGTestPresenter(ECGTestContract.Model model, ECGTestContract.View rootView) {
        super(model, rootView);
    }

    @Override
    protected void onSportSuccess(long lastUploadTime) {

    }

    @Override
    protected void onHeartSuccess(long lastUploadTime) {

    }

    @Override
    protected void onBloodOxygenSuccess(long lastUploadTime) {

    }


    @Override
    protected void onSleepSuccess(long lastUploadTime) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    @Override
    protected String getTag() {
        return "";
    }
}
