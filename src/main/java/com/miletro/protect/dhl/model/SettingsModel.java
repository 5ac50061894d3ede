/*
 * Settings-screen model that turns a logout request into a BizApiService call obtained from the
 * repository manager. Gson and Application are set after construction by
 * SettingsModel_MembersInjector and cleared in onDestroy.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.SettingsContract;
import com.miletro.protect.mvp.model.remote.req.BaseReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class SettingsModel extends BaseModel implements SettingsContract.Model {
    /**
     * Package-private so the injector in this package can assign it; it is null until injection
     * and null again after onDestroy.
     */
    Gson mGson;
    Application mApplication;

    public SettingsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only req.getUserId() is forwarded; the other fields of req are not used.
     */
    @Override
    public Observable<BaseResp> doLogout(BaseReq req) {
        return mRepositoryManager.obtainService(BizApiService.class)
                .doLogout(req.getUserId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
