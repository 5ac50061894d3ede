/*
 * Extends CachedNetworkBasePresenter for sport data and declares its own mErrorHandler, which is
 * filled separately from the handler given to the CachedNetworkBasePresenter injector. Of the
 * display hooks it overrides, showSportRate passes its list to the view.
 */
package com.miletro.protect.dhl.mvp.presenter;

import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.common.module.http.rxerror.core.RxErrorHandler;

import java.util.List;

public class SportFragmentPresenter extends CachedNetworkBasePresenter<SportFragmentContract.Model,
        SportFragmentContract.View> {

    RxErrorHandler mErrorHandler;

    public SportFragmentPresenter(SportFragmentContract.Model model, SportFragmentContract.View rootView) {
        super(model, rootView);
    }

    @Override
    protected void showSleepData(List<SleepSegment> datas, float totalDeepHours, float
            totalLightHours, float totalRemHours, float totalWakeHours) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only the field declared in this class, after the base teardown has run.
        this.mErrorHandler = null;
    }

    @Override
    protected void showHeartRate(List<BasePublicData> basePublicData) {

    }

    @Override
    protected void showBloodOxygenRate(List<BasePublicData> bloodOxygenRate) {

    }

    @Override
    protected void showSportRate(List<SportRate> sportRate) {
        // The list goes to showSport unchanged, so a null or empty list reaches the view as is.
        mRootView.showSport(sportRate);
    }
}
