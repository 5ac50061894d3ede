/*
 * Uploads a blood-oxygen measurement by posting a caller-built RequestBody through the API
 * service's doSubmitPB, returning its Observable of BaseResp. Gson and Application are injected
 * after construction and released in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BloodOxygenMeasurementModel extends BaseModel implements BloodOxygenMeasurementContract.Model {
    Gson mGson;
    Application mApplication;

    public BloodOxygenMeasurementModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp> doSubmitPB(RequestBody body) {
        // The body is forwarded unchanged, so its content type and payload are whatever the caller
        // built.
        return mRepositoryManager.getService(BizApiService.class).doSubmitPB(body);
    }

    @Override
    public void onDestroy() {
        // References are cleared after the base cleanup so the destroyed model holds no
        // Application.
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }
}
