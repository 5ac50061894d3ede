/*
 * Reads and updates the user's profile: it fetches user info by id, uploads an avatar as one
 * multipart part and submits an edited User. Each call fetches BizApiService from the repository
 * manager and returns its Observable without transformation.
 */
package com.miletro.protect.mvp.model;

import app.contract.UserApiModel;

import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.model.entity.UserInfo;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class UserInfoModel extends BaseModel implements UserApiModel {
    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<UserInfo>> fetchUserInfo(BaseReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryUserInfo(req.getUserId());
    }

    @Override
    public Observable<BaseResp<String>> uploadAvatar(MultipartBody.Part part) {
        // The caller builds the MultipartBody.Part, including its headers and file body; the reply
        // carries a String payload inside BaseResp.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .uploadAvatar(part);
    }

    @Override
    public Observable<BaseResp> doUploadUserInfo(User user) {
        // Sends the whole User object; the reply is an untyped BaseResp.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doUploadUserInfo(user);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
