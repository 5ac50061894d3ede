/*
 * Model behind a sport fragment that fetches health readings as raw ResponseBody streams. Only the
 * oxygen query reaches BizApiService, through the repository manager. Gson and Application are set
 * after construction by SportFragmentModel_MembersInjector and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SportFragmentModel extends BaseModel implements SportFragmentContract.Model {
    Gson mGson;
    Application mApplication;

    public SportFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq req) {
        return null;
    }

    /**
     * Passes five fields of req to getSubmitPB by position: start time, end time, type, user id,
     * then device id. This order must match that service method's parameters.
     */
    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq req) {
        return mRepositoryManager.obtainService(BizApiService.class)
                .getSubmitPB(req.getStartTime(),req.getEndTime(),req.getType(),req.getUserId(),req.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
