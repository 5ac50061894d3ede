/*
 * Requests sleep data through getSubmitPB and hands back the raw ResponseBody, so parsing happens
 * in the caller.
 */
package com.miletro.protect.mvp.model;

import app.contract.CachedSleepModel;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SleepDayModel extends BaseModel implements CachedSleepModel {

    public SleepDayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq req) {
        return null;
    }

    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq req) {
        return null;
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        // Uses the same endpoint and argument order (start, end, type, user id, device id) as
        // SleepWeekModel and SleepMonthModel; only the HealthReq values differ between those
        // models.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(req.getStartTime(), req.getEndTime(), req.getType(), req.getUserId(), req.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
