/*
 * Holds a repository manager plus Gson and Application references, which are set after
 * construction and cleared in onDestroy. Its one contract method, doSubmitHeart, takes a
 * HeartRateReq.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.miletro.protect.mvp.model.remote.req.HeartRateReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class QrCodeModel extends BaseModel implements QrCodeContract.Model {

    Gson mGson;
    Application mApplication;

    public QrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Not implemented: no request is made.
    @Override
    public Observable<BaseResp> doSubmitHeart(HeartRateReq data) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after super.onDestroy runs, so later reads see null.
        mGson = null;
        mApplication = null;
    }
}
