/*
 * Loads heart-rate and sleep data for a time window, local data first. If the local repository has
 * rows for startTime to endTime, they go straight to the view. Otherwise the whole current
 * calendar year is fetched for the session device, each record is stamped with the session user,
 * the device and a sync status of 1, the records are saved locally, and the requested window is
 * re-read. Sleep data reaches the view only as two totals, deep and light. Network errors call
 * showError after the base observer's handling.
 */
package com.miletro.protect.mvp.presenter;

import app.contract.HealthDataModel;
import app.contract.HeartRateView;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.model.entity.Sleep;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.HeartDataResp;
import com.miletro.protect.mvp.model.remote.resp.HeartResp;
import com.miletro.protect.mvp.model.remote.resp.SleepDataResp;
import com.miletro.protect.mvp.model.remote.resp.SleepResp;
import com.miletro.protect.mvp.model.sqlite.AppDataRepository;
import com.common.module.http.rxerror.core.RxErrorHandler;
import com.common.module.mvp.BasePresenter;

import event.EventMessage;
import event.RxBus;
import lifecycle.RxLifecycleUtils;
import logging.Logger;
import observer.ResponseBodyObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

public class HealthPresenter extends BasePresenter<HealthDataModel, HeartRateView> {
    /**
     * Error handler passed to the response observers and cleared in onDestroy.
     */
    RxErrorHandler rxErrorHandler;

    public HealthPresenter(HealthDataModel model,
                           HeartRateView rootView) {
        super(model, rootView);
        registerEvent();
    }

    private void registerEvent() {
        addDispose(RxBus.getInstance().toObservable(EventMessage.class)
                .subscribe(
                        eventMessage -> {
                        }
                ));
    }

    public void loadHeartRates(String startTime, String endTime) {
        // A non-empty local result returns early, and no request is made.
        List<HeartRate> heartRates = AppDataRepository.getInstance().getHeartRates(startTime, endTime);
        if (heartRates != null && !heartRates.isEmpty()) {
            mRootView.showHeartRate(heartRates);
            Logger.info(TAG, "==============================本地心率数据获取成功");
            return;
        }
        // The year comes from the default Calendar, that is, the device's time zone.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // 请求今年的数据
        String yearStart = String.format("%d-%02d-%02d %02d:%02d:%02d", year, 1, 1, 0, 0, 0);
        // For year Y this gives "Y-01-01 00:00:00" to "Y-12-31 23:59:59"; %02d zero-pads the
        // month, day and time fields.
        String yearEnd = String.format("%d-%02d-%02d %02d:%02d:%02d", year, 12, 31, 23, 59, 59);
        // The "heart" type selects heart-rate data for the session device.
        HealthReq req = new HealthReq("heart", yearStart, yearEnd, AppSession.getInstance().getDeviceId());
        //查询
        mModel.doQueryHeartRate(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<HeartResp>(rxErrorHandler) {
                    @Override
                    public void onNext(HeartResp resp) {
                        // Every layer (response, data and list) must be non-null, and the list
                        // non-empty; otherwise the view gets no call.
                        if ((resp != null) && resp.isSuccess()) {
                            HeartDataResp dataResp = resp.getData();
                            if (dataResp != null) {
                                List<HeartRate> dataList = dataResp.getDataList();
                                if (dataList != null && !dataList.isEmpty()) {
                                    for (HeartRate model : dataList) {
                                        model.setUserId(AppSession.getInstance().getUserId());
                                        // Each record is stamped with the session user and device
                                        // and a sync status of 1 before it is saved.
                                        model.setSyncStatus(1);
                                        model.setDeviceId(AppSession.getInstance().getDeviceId());
                                    }
                                    // 本地插入网络数据并返回
                                    AppDataRepository.getInstance().saveHeartRates(dataList);
                                    // The view gets the requested window read back from the local
                                    // store, not the yearly list, so it sees the same filtering as
                                    // the local path. A window outside the current year can
                                    // therefore come back empty.
                                    List<HeartRate> rateList = AppDataRepository.getInstance().getHeartRates(startTime, endTime);
                                    mRootView.showHeartRate(rateList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors reach the view only after the base observer's handling.
                        mRootView.showError();
                    }
                });
    }

    public void loadSleepData(String startTime, String endTime) {
        List<Sleep> sleeps = AppDataRepository.getInstance().getSleeps(startTime, endTime);
        if (sleeps != null && !sleeps.isEmpty()) {
            // Each total is divided by 3600 before summing; 3600.0f forces float division. For
            // example, totals of 5400 and 1800 give 1.5 + 0.5 = 2.0.
            float deepSum = 0;
            float lightSum = 0;
            for (Sleep model : sleeps) {
                deepSum += (model.getDeepSleepTotal() / 3600.0f);
                lightSum += (model.getLightSleepTotal() / 3600.0f);
            }
            // The deep and light sums are delivered through showHeartRateRange.
            mRootView.showHeartRateRange(deepSum, lightSum);
            Logger.info(TAG, "==============================本地睡眠数据获取成功");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // 请求今年的数据
        String yearStart = String.format("%d-%02d-%02d %02d:%02d:%02d", year, 1, 1, 0, 0, 0);
        String yearEnd = String.format("%d-%02d-%02d %02d:%02d:%02d", year, 12, 31, 23, 59, 59);

        // Same yearly window as the heart-rate request, with the "sleep" type.
        HealthReq req = new HealthReq("sleep", yearStart, yearEnd, AppSession.getInstance().getDeviceId());
        //查询
        mModel.doQuerySleepData(req).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ResponseBodyObserver<SleepResp>(rxErrorHandler) {
                    @Override
                    public void onNext(SleepResp resp) {
                        if ((resp != null) && resp.isSuccess()) {
                            SleepDataResp dataResp = resp.getData();
                            if (dataResp != null) {
                                List<Sleep> dataList = dataResp.getDataList();
                                if (dataList != null && !dataList.isEmpty()) {
                                    for (Sleep sleep : dataList) {
                                        sleep.setUserId(AppSession.getInstance().getUserId());
                                        sleep.setDeviceId(AppSession.getInstance().getDeviceId());
                                        // The sync status is set to 1 along with the user and
                                        // device before saving.
                                        sleep.setSyncStatus(1);
                                    }
                                    // 本地插入网络数据并返回
                                    AppDataRepository.getInstance().saveSleeps(dataList);

                                    // The window is re-read after saving, and the sums are
                                    // computed exactly as on the local path.
                                    List<Sleep> sleeps = AppDataRepository.getInstance().getSleeps(startTime, endTime);
                                    float deepSum = 0;
                                    float lightSum = 0;
                                    for (Sleep model : sleeps) {
                                        model.setUserId(AppSession.getInstance().getUserId());
                                        deepSum += (model.getDeepSleepTotal() / 3600.0f);
                                        lightSum += (model.getLightSleepTotal() / 3600.0f);
                                    }
                                    mRootView.showHeartRateRange(deepSum, lightSum);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network errors end in showError.
                        mRootView.showError();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
    }
}
