/*
 * Sends a friend follow request. doFriendFollow passes the friend user id and the status string
 * straight to BizApiService, which it gets from the repository manager on each call. Gson and
 * Application are set after construction and released in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class QrCodeScanModel extends BaseModel implements QrCodeScanContract.Model {

    Gson mGson;
    Application mApplication;

    public QrCodeScanModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFriendFollow(String friendUserId, String status) {
        // The arguments are not checked and are passed on to the service exactly as given.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doFriendFollow(friendUserId, status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
