/*
 * Fetches user info by the request's user id, using the same service call as MainModel and
 * UserInfoModel. The gson and application fields are injected by MineModelMembersInjector and
 * released in onDestroy.
 */
package com.miletro.protect.mvp.model;

import android.app.Application;

import app.contract.MineDataModel;

import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class MineModel extends BaseModel implements MineDataModel {
    Gson gson;
    Application application;

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req) {
        // Only getUserId is taken from the BaseReq; the reply wraps a UserInfo in BaseResp.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryUserInfo(req.getUserId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
