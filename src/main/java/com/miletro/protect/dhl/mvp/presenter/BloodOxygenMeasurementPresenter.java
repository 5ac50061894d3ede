/*
 * Presenter for the blood oxygen measurement screen, built on BaseDataSyncPresenter, whose upload
 * success callbacks it overrides. Only the blood oxygen callback acts: it passes the session's
 * device id to the base class's doSubmitAllDataUnified and then tells the view the submission
 * succeeded.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.common.module.http.rxerror.core.RxErrorHandler;

public class BloodOxygenMeasurementPresenter extends
    BaseDataSyncPresenter<BloodOxygenMeasurementContract.Model, BloodOxygenMeasurementContract.View> {

  /**
   * Set through BloodOxygenMeasurementPresenter_MembersInjector, separately from the handler that
   * the base class injector sets, and cleared in onDestroy.
   */
  RxErrorHandler mErrorHandler;

  public BloodOxygenMeasurementPresenter(BloodOxygenMeasurementContract.Model model,
      BloodOxygenMeasurementContract.View rootView) {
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
  protected void onHeartSuccess(long lastUploadTime) {

  }

  @Override
  protected void onSleepSuccess(long lastUploadTime) {

  }

  @Override
  protected void onSportSuccess(long lastUploadTime) {

  }

  @Override
  protected void onBloodOxygenSuccess(long lastUploadTime) {
    doSubmitAllDataUnified(AppSession.getInstance().getDeviceId());
    mRootView.submitBloodOxygenSuccess();
  }
}
