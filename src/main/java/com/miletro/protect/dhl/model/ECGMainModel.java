/*
 * Model for a screen that follows another user. It forwards the follow request to BizApiService
 * through the repository manager and returns that Observable to the caller unsubscribed.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.ECGMainContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class ECGMainModel extends BaseModel implements ECGMainContract.Model {
    /**
     * Set after construction by ECGMainModel_Factory or the injector; doFriendFollow does not read
     * it.
     */
    Gson mGson;
    Application mApplication;

    public ECGMainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFriendFollow(String userId, String friendId) {
        // Both ids are passed through unchecked. Null or empty values reach the service as they
        // are.
        return mRepositoryManager.getService(BizApiService.class).doFriendFollow(userId, friendId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are cleared after super.onDestroy, so later use of this model sees nulls.
        this.mGson = null;
        this.mApplication = null;
    }
}
