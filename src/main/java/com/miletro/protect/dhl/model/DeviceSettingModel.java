/*
 * Provides device calls that each get BizApiService from the repository manager. The settings
 * submission passes its object to the service as is. The device list query sends only the user id.
 * Unbinding turns the whole request into a JSON body first. Each method returns the service's
 * Observable unsubscribed.
 */
package com.miletro.protect.dhl.model;

import android.app.Application;

import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceSettingModel extends BaseModel implements DeviceSettingContract.Model {
    /**
     * Injected after construction; doUnbindDevice does not use it.
     */
    Gson mGson;
    Application mApplication;


    public DeviceSettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResp> doSubmitDeviceSetting(DeviceSettingResp resp) {
        // resp goes to the service unchanged; how it is encoded is up to that service method.
        return mRepositoryManager.getService(BizApiService.class).doSubmitDeviceSetting(resp);
    }

    @Override
    public Observable<DeviceListResp> doQueryDeviceList(DeviceReq req) {
        // Only the user id is taken from req. A null req fails with NullPointerException before
        // any request is built.
        return mRepositoryManager.getService(BizApiService.class).doQueryDeviceList(req.getUserId());
    }

    @Override
    public Observable<DeviceResp> doUnbindDevice(DeviceReq req) {
        // A fresh default Gson is built on each call, so settings on the injected mGson do not
        // affect this body.
        Gson gson = new Gson();
        // Every field of req goes into the JSON. Gson leaves out null fields by default, so unset
        // fields are missing rather than sent as null.
        String json = gson.toJson(req);
        // The JSON text becomes a body with the application/json type. Since no charset is given,
        // OkHttp encodes it as UTF-8.
        RequestBody body = RequestBody.create(json, MediaType.get("application/json"));
        return mRepositoryManager.getService(BizApiService.class).doUnbindDevice(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the model keeps no reference to the Application once
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }
}
