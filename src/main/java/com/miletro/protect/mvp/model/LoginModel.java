/*
 * Backs a phone login flow. doSendVerifyCode requests a verification code for a phone string, and
 * requestSmsLogin posts the SmsReq to the login-or-register endpoint, which returns a LoginResp.
 */
package com.miletro.protect.mvp.model;

import app.contract.SmsModel;

import com.miletro.protect.mvp.model.remote.req.SmsReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.LoginResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements SmsModel {
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginResp> requestSmsLogin(SmsReq req) {
        // The two calls are independent here, so any ordering between them, such as asking for a
        // code first, is left to the caller.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doLoginOrRegister(req);
    }

    @Override
    public Observable<BaseResp> doSendVerifyCode(String phone) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doSendVerifyCode(phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
