/*
 * Model that sends a follow request for a user and a friend to BizApiService through the inherited
 * repository manager, and returns its Observable of a raw BaseResp unchanged.
 * FollowFriendSettingsModel_MembersInjector sets the Gson and Application fields after
 * construction, and onDestroy nulls them after the base class cleanup.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class FollowFriendSettingsModel extends BaseModel implements FollowFriendSettingsContract.Model {
    Gson mGson;
    Application mApplication;

    public FollowFriendSettingsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFollowFriend(String userId, String friendId) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doFollowFriend(userId,friendId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
