/*
 * Extends BaseDataSyncPresenter for the heart rate measurement screen and acts only on a
 * successful heart upload. On that upload it submits all data for the current session's device id
 * and then tells the view the heart submission succeeded. The error handler field is injected
 * after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

public class HeartRateMeasurementPresenter extends BaseDataSyncPresenter<HeartRateMeasurementContract.Model, HeartRateMeasurementContract.View> {

  RxErrorHandler mErrorHandler;

  public HeartRateMeasurementPresenter(HeartRateMeasurementContract.Model model, HeartRateMeasurementContract.View rootView) {
    super(model, rootView);

  }


  @Override
  protected String getTag() {
    return "";
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
  }


  @Override
  protected void onSportSuccess(long lastUploadTime) {

  }

  @Override
  protected void onHeartSuccess(long lastUploadTime) {
    // Reads the device id from AppSession at the moment of the callback, not at construction.
    doSubmitAllDataUnified(AppSession.getInstance().getDeviceId());
    mRootView.submitHeartSuccess();

  }


  @Override
  protected void onBloodOxygenSuccess(long lastUploadTime) {

  }

  @Override
  protected void onSleepSuccess(long lastUploadTime) {

  }
}
