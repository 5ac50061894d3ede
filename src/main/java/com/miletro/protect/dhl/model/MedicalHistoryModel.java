/*
 * Model for the medical history page that sends two requests to BizApiService through the
 * inherited repository manager: it uploads a User object and fetches the list of common diseases
 * as strings. Both methods return the service's Observable unchanged. Gson and Application are
 * held as package-visible fields and set to null in onDestroy after the base cleanup.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.MedicalHistoryContract;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

/**
 * 既往病史页面
 */
public class MedicalHistoryModel extends BaseModel implements MedicalHistoryContract.Model {
    Gson mGson;
    Application mApplication;

    public MedicalHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doUploadUserInfo(User data) {
        // The User object is handed whole to doUploadUserInfo; no fields are picked out or checked
        // here.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doUploadUserInfo(data);
    }

    @Override
    public Observable<BaseResp<List<String>>> doCommonDiseasesInfo(BaseReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doCommonDiseasesInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
