/*
 * Queries stored blood-oxygen data by passing the five fields of a HealthReq to the API service's
 * getSubmitPB. The response comes back as a raw ResponseBody Observable, so decoding is left to
 * the subscriber. Gson and Application are injected after construction and released in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class BloodOxygenFragmentModel extends BaseModel implements BloodOxygenFragmentContract.Model {
    Gson mGson;
    Application mApplication;

    public BloodOxygenFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        return null;
    }

    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq req) {
        // The request fields go out by position: start time, end time, type, user id, device id.
        // The order must match the service method, and any swap between parameters of the same
        // type compiles without error.
        return mRepositoryManager.getService(BizApiService.class).getSubmitPB(req.getStartTime(), req.getEndTime(),
                req.getType(), req.getUserId(), req.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq req) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references are cleared.
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
