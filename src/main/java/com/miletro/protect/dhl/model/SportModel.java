/*
 * Model for the sport screen, built on BaseModel with the repository manager. Its Gson and
 * Application fields are set after construction by SportModel_MembersInjector.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.SportContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class SportModel extends BaseModel implements SportContract.Model {
    Gson mGson;
    Application mApplication;

    public SportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doFriendFollow(String followedUserId, String actionLog) {
        return null;
    }

    /**
     * Runs the BaseModel cleanup first, then drops the Gson and Application references so this
     * model no longer holds them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
