/*
 * Shows blood oxygen data for one screen by plugging into CachedNetworkBasePresenter's display
 * hooks. Of the four hooks, only the blood oxygen one forwards data to the view; the sport, heart
 * rate and sleep hooks do nothing. onDestroy runs the base teardown first, then drops this class's
 * error handler reference.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;

import java.util.List;

public class BloodOxygenFragmentPresenter extends CachedNetworkBasePresenter<BloodOxygenFragmentContract.Model, BloodOxygenFragmentContract.View> {
    /**
     * Set by BloodOxygenFragmentPresenter_MembersInjector, apart from the handler the
     * CachedNetworkBasePresenter injector sets.
     */
    RxErrorHandler mErrorHandler;


    public BloodOxygenFragmentPresenter(BloodOxygenFragmentContract.Model model, BloodOxygenFragmentContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    @Override
    protected void showSportRate(List<SportRate> sportRateList) {

    }

    @Override
    protected void showHeartRate(List<BasePublicData> sportDataList) {

    }

    @Override
    protected void showSleepData(List<SleepSegment> data, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours) {

    }

    @Override
    protected void showBloodOxygenRate(List<BasePublicData> sportDataList) {
        mRootView.showBloodOxygen(sportDataList);
    }
}
