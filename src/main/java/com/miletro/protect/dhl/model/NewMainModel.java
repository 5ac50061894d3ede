/*
 * Makes the remote calls for the main screen: unread message data looked up by user id, and heart
 * rate, blood oxygen and sleep queries. The health queries return raw ResponseBody streams for the
 * caller to decode. Each method gets BizApiService from the repository manager and returns its
 * Observable without subscribing. The model has no fields of its own.
 */
package com.miletro.protect.dhl.model;

import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class NewMainModel extends BaseModel implements NewMainContract.Model {

    public NewMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<MsgUnreadData>> doMsgData(BaseReq data) {
        // Only the user id is read from the BaseReq.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryMsgData(data.getUserId());
    }

    @Override
    public Observable<ResponseBody> doQueryHeartRate(HealthReq data) {
        // All three health queries make the same getSubmitPB call with the same five HealthReq
        // fields. The type in the request alone decides which data is asked for.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(data.getStartTime(), data.getEndTime(), data.getType(), data.getUserId(), data.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQueryOxygenData(HealthReq data) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(data.getStartTime(), data.getEndTime(), data.getType(), data.getUserId(), data.getDeviceId());
    }

    @Override
    public Observable<ResponseBody> doQuerySleepData(HealthReq data) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getSubmitPB(data.getStartTime(), data.getEndTime(), data.getType(), data.getUserId(), data.getDeviceId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
