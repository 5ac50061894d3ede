/*
 * Queries heart-rate and sleep data for one device over a time range. Each call fetches
 * BizApiService from the repository manager and returns its typed response Observable.
 */
package com.miletro.protect.mvp.model;

import app.contract.HealthDataModel;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.HeartResp;
import com.miletro.protect.mvp.model.remote.resp.SleepResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

public class HealthModel extends BaseModel implements HealthDataModel {
    public HealthModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<HeartResp> doQueryHeartRate(HealthReq req) {
        // Fields are passed by position as start time, end time, type, user id and device id;
        // doQuerySleepData uses the same order, so any change to the service signature must be
        // mirrored in both.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryHeartRate(req.getStartTime(), req.getEndTime(), req.getType(),
                        req.getUserId(), req.getDeviceId());
    }

    @Override
    public Observable<SleepResp> doQuerySleepData(HealthReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQuerySleepData(req.getStartTime(), req.getEndTime(), req.getType(),
                        req.getUserId(), req.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
