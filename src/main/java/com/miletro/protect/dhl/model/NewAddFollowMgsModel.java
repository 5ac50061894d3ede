/*
 * Makes the remote calls for friend follow requests. doFollowFriend sends a friend user id and a
 * status string. getFriendFollow fetches the follow list as FollowFriendData items wrapped in
 * BaseResp. Both get BizApiService from the repository manager on each call. The Gson and
 * Application fields are filled in after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.FollowFriendData;
import com.miletro.protect.dhl.mvp.contract.NewAddFollowMgsContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

public class NewAddFollowMgsModel extends BaseModel implements NewAddFollowMgsContract.Model {
    Gson mGson;
    Application mApplication;

    public NewAddFollowMgsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFollowFriend(String friendUserId, String status) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doFollowFriend(friendUserId, status);
    }

    @Override
    public Observable<BaseResp<List<FollowFriendData>>> getFriendFollow() {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .getFriendFollow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after super.onDestroy, and the fields stay null from then on.
        mGson = null;
        mApplication = null;
    }
}
