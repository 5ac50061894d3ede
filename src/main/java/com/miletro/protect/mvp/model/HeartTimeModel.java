/*
 * Fetches heart-rate data as a raw ResponseBody through getSubmitPB and leaves decoding to the
 * caller.
 */
package com.miletro.protect.mvp.model;

import app.contract.CachedHealthModel;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class HeartTimeModel extends BaseModel implements CachedHealthModel {
    public HeartTimeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq req) {
        // The sleep models call this same getSubmitPB method with the same argument order, so only
        // the HealthReq values passed here set this query apart from theirs.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(req.getStartTime(), req.getEndTime(), req.getType(), req.getUserId(), req.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq req) {
        return null;
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
