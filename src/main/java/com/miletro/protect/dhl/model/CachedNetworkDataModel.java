/*
 * Declares three health queries that each take a HealthReq and return the raw ResponseBody.
 * Decoding the body into data is left to whoever subscribes.
 */
package com.miletro.protect.dhl.model;

import com.miletro.protect.mvp.model.remote.req.HealthReq;
import com.common.module.mvp.IModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface CachedNetworkDataModel extends IModel {

    @Override
    void onDestroy();

    /**
     * The body is not decoded here, so the subscriber must read it and close it.
     */
    Observable<ResponseBody> doQueryHeartRate(HealthReq req);

    Observable<ResponseBody> doQueryOxygenData(HealthReq req);

    Observable<ResponseBody> doQuerySleepData(HealthReq req);
}
