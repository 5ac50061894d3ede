/*
 * Fetches sleep data as an undecoded ResponseBody through the getSubmitPB service method.
 */
package com.miletro.protect.mvp.model;

import app.contract.SleepWeekDataModel;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SleepWeekModel extends BaseModel implements SleepWeekDataModel {
    public SleepWeekModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        // The arguments go out by position in this order: start time, end time, type, user id,
        // device id; reordering HealthReq getters here would silently swap the query parameters.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(req.getStartTime(), req.getEndTime(), req.getType(), req.getUserId(), req.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
