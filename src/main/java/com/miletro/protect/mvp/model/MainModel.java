/*
 * Provides data access for the main screen: it fetches the user's info, the latest app version
 * record and the device configuration, and forwards doSubmitPB uploads. Each method fetches
 * BizApiService from the repository manager and returns the service's Observable directly. The
 * gson and application fields are set by MainModelMembersInjector and are not read by any method
 * here; onDestroy clears them after the base cleanup.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import app.contract.ConfigModel;

import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.ConfigResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MainModel extends BaseModel implements ConfigModel {
    Gson gson;
    Application application;

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req) {
        // Only the user id from the BaseReq reaches the server; no other field of the request is
        // sent.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryUserInfo(req.getUserId());
    }

    @Override
    public Observable<BaseResp<VersionInfo>> fetchVersionInfo() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doAppLatest();
    }

    @Override
    public Observable<ConfigResp> doQueryDeviceConfig() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryDeviceConfig();
    }

    @Override
    public Observable<BaseResp> doSubmitPB(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doSubmitPB(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
