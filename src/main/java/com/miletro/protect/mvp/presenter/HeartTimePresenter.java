/*
 * Narrows CachedNetworkBasePresenter to heart rate. Of the four display hooks it overrides, only
 * showHeartRate forwards its list to the view; the blood-oxygen, sport and sleep hooks take no
 * action. onDestroy runs the base teardown before clearing the error handler.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.BasePublicHeartRateView;
import app.contract.CachedHealthModel;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.presenter.CachedNetworkBasePresenter;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;

import java.util.List;

public class HeartTimePresenter extends CachedNetworkBasePresenter<CachedHealthModel, BasePublicHeartRateView> {
    RxErrorHandler rxErrorHandler;

    public HeartTimePresenter(CachedHealthModel model, BasePublicHeartRateView rootView) {
        super(model, rootView);
    }

    @Override
    protected void showHeartRate(List<BasePublicData> rateList) {
		// The list is passed through unchanged.
		mRootView.showHeartRate(rateList);
    }

    @Override
    protected void showBloodOxygenRate(List<BasePublicData> rateList) {

    }

    @Override
    protected void showSportRate(List<SportRate> sportList) {

    }

    @Override
    protected void showSleepData(List<SleepSegment> segments, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours) {

    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the handler reference is dropped.
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
