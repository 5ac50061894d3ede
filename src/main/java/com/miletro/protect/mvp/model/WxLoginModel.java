/*
 * Performs WeChat login by posting an SmsReq to doWechatLogin and returning the LoginResp
 * Observable, reusing the request type of the SMS login.
 */
package com.miletro.protect.mvp.model;

import app.contract.WxLoginDataModel;

import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

public class WxLoginModel extends BaseModel implements WxLoginDataModel {
    public WxLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginResp> requestLogin(SmsReq req) {
        // No state is kept here; each call fetches the service anew from the repository manager.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doWechatLogin(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
