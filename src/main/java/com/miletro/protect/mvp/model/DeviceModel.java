/*
 * Handles device data access. Each method fetches the BizApiService Retrofit interface from the
 * repository manager and returns its Observable unchanged, so the request runs when a caller
 * subscribes. No state is kept between calls, so binding, listing, setting submission and
 * doSubmitPB uploads are independent of each other.
 */
package com.miletro.protect.mvp.model;

import app.contract.DeviceDataModel;

import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.remote.service.BizApiService;
import com.common.module.integration.IRepositoryManager;
import com.common.module.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DeviceModel extends BaseModel implements DeviceDataModel {
    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResp<String>> doBindDevice(DeviceReq req) {
        // Sends the whole DeviceReq as the request object, unlike doQueryDeviceList below, which
        // passes only the user id.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doBindDevice(req);
    }

    @Override
    public Observable<DeviceListResp> doQueryDeviceList(DeviceReq req) {
        return mRepositoryManager.obtainRetrofitService(BizApiService.class)
                .doQueryDeviceList(req.getUserId());
    }

    @Override
    public Observable<BaseResp> doSubmitDeviceSetting(DeviceSettingResp resp) {
        // Passes the setting object straight through; the reply is an untyped BaseResp.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doSubmitDeviceSetting(resp);
    }

    @Override
    public Observable<BaseResp> doSubmitPB(RequestBody body) {
        // The caller must build the RequestBody, including its media type; this method adds
        // nothing to it.
        return mRepositoryManager.obtainRetrofitService(BizApiService.class).doSubmitPB(body);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
