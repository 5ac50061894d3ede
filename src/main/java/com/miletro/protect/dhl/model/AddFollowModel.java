/*
 * Sends a request to follow another user through the API service obtained from the repository
 * manager, returning its Observable of BaseResp. Gson and Application are injected into the fields
 * after construction and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.AddFollowContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class AddFollowModel extends BaseModel implements AddFollowContract.Model {
    /**
     * Package-private so that AddFollowModel_MembersInjector, in the same package, can assign it
     * after the constructor runs.
     */
    Gson mGson;
    Application mApplication;

    public AddFollowModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFriendFollow(String uuid, String subodinateId) {
        // The service Observable is returned as it is; threading and error handling are left to
        // whoever subscribes.
        return mRepositoryManager.getService(BizApiService.class).doFriendFollow(uuid, subodinateId);
    }

    @Override
    public void onDestroy() {
        // References are dropped after the base cleanup so the model no longer holds the
        // Application once destroyed.
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
