/*
 * Model for the feedback screen that forwards two requests to BizApiService through the repository
 * manager inherited from BaseModel: it fetches the user's device list and submits feedback as
 * multipart parts. Each method returns the service's Observable unchanged, with no mapping or
 * error handling here. FeedbackModel_MembersInjector fills the Gson and Application fields after
 * construction, and onDestroy clears them.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.DeviceData;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackModel extends BaseModel implements FeedbackContract.Model {
    Gson mGson;
    Application mApplication;

    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<List<DeviceData>>> doUserDeviceList(BaseReq req) {
        // The service receives only the user id taken from req.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doUserDeviceList(req.getUserId());
    }

    @Override
    public Observable<BaseResp<String>> doUserFeedback(RequestBody content, RequestBody deviceId, RequestBody userId, List<MultipartBody.Part> filesList) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doSubmitFeedback(content,deviceId,userId,filesList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
