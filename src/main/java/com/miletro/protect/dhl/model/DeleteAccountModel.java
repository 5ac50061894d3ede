/*
 * Provides the calls for account removal. Each method looks up BizApiService through the
 * repository manager and returns the Observable it gives back without changes. Subscribing and
 * choosing threads are left to the caller.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.DeleteAccountContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class DeleteAccountModel extends BaseModel implements DeleteAccountContract.Model {
    /**
     * Set after construction by the factory or injector; onDestroy sets it back to null.
     */
    Gson mGson;
    Application mApplication;


    public DeleteAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResp<String>> doDeleteDescriptionInfo(BaseReq req) {

        // The service lookup happens on every call; no service reference is kept in this model.
        return mRepositoryManager.getService(BizApiService.class).doDeleteDescriptionInfo();

    }

    @Override
    public Observable<BaseResp<String>> doDeactivate(BaseReq req) {

        // Only the user id from req is sent. A null req throws NullPointerException here, before
        // any request exists.
        return mRepositoryManager.getService(BizApiService.class).doDeactivate(req.getUserId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so a call made after destroy sees null fields.
        this.mGson = null;
        this.mApplication = null;
    }
}
