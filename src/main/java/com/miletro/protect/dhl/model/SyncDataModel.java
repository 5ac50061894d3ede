/*
 * Model contract for submitting a prebuilt request body and receiving a BaseResp; onDestroy comes
 * from IModel.
 */
package com.miletro.protect.dhl.model;

import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface SyncDataModel extends IModel {
    Observable<BaseResp> doSubmitPB(RequestBody requestBody);

    @Override
    void onDestroy();

}
