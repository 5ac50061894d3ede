/*
 * Model for a followed friend's details that asks BizApiService, through the inherited repository
 * manager, for that user's message data and for health records. The heart rate, oxygen and sleep
 * queries make the identical getSubmitPB call with the same five HealthReq values. They therefore
 * differ only in what the caller puts into req, such as its type. These three return a raw
 * ResponseBody that the caller has to parse, while doMsgData returns a typed BaseResp. Gson and
 * Application are injected after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.mvp.contract.FollowFriendsDetailsContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class FollowFriendsDetailsModel extends BaseModel implements FollowFriendsDetailsContract.Model {
    Gson mGson;
    Application mApplication;

    public FollowFriendsDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<MsgUnreadData>> doMsgData(BaseReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doQueryMsgData(req.getUserId());
    }

    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq req) {
        // The arguments go in the order start time, end time, type, user id, device id. The
        // service method's parameters are positional, so this order must be kept.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getSubmitPB(req.getStartTime(),req.getEndTime(),
                req.getType(),req.getUserId(),req.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getSubmitPB(req.getStartTime(),req.getEndTime(),
                req.getType(),req.getUserId(),req.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).getSubmitPB(req.getStartTime(),req.getEndTime(),
                req.getType(),req.getUserId(),req.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
