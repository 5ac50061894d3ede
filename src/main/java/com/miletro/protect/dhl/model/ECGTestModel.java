/*
 * Model for a test screen that uploads data. It passes a body the caller has already built to
 * BizApiService through the repository manager and returns that Observable unsubscribed.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ECGTestModel extends BaseModel implements ECGTestContract.Model {
    /**
     * Set by the factory or injector; doSubmitPB does not use it.
     */
    Gson mGson;
    Application mApplication;

    public ECGTestModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doSubmitPB(RequestBody requestBody) {
        // The body goes through as given. Its content type and encoding are set by whoever built
        // the RequestBody.
        return mRepositoryManager.getService(BizApiService.class).doSubmitPB(requestBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are cleared after super.onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }
}
