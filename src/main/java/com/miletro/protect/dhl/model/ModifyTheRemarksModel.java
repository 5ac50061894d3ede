/*
 * Sends friend follow settings to the remote API. doSetFriendFollow passes a FollowSetData object
 * to the BizApiService that the repository manager supplies. mGson and mApplication are set after
 * construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.FollowSetData;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class ModifyTheRemarksModel extends BaseModel implements ModifyTheRemarksContract.Model {

    Gson mGson;
    Application mApplication;

    public ModifyTheRemarksModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doSetFriendFollow(FollowSetData data) {
        // The HTTP call runs only once the returned Observable is subscribed, and its errors go to
        // that subscriber.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doSubmitFriendSetting(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are dropped after the base cleanup, and any later read of these fields
        // sees null.
        mGson = null;
        mApplication = null;
    }
}
