/*
 * Model for heart rate measurement that uploads one prepared RequestBody to
 * BizApiService.doSubmitPB through the inherited repository manager, and returns the Observable of
 * a raw BaseResp unchanged. How the body is encoded is left entirely to the caller. The Gson and
 * Application fields are injected after construction and nulled in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HeartRateMeasurementModel extends BaseModel implements HeartRateMeasurementContract.Model {
    Gson mGson;
    Application mApplication;

    public HeartRateMeasurementModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doSubmitPB(RequestBody request) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doSubmitPB(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
