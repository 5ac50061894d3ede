/*
 * Contract for showing and managing bound devices: the Model queries the device list, unbinds a
 * device and submits device settings, each as an Observable, and the View shows a BindDevice, a
 * create-device state or an unbind result.
 */
package com.miletro.protect.dhl.mvp.contract;

import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceResp;
import com.common.module.mvp.IModel;
import com.common.module.mvp.IView;

import io.reactivex.Observable;

/**
 * 描述: 绑定设备展示
 */
public interface DeviceSettingContract {
    interface Model extends IModel {
        Observable<DeviceListResp> doQueryDeviceList(DeviceReq req);

        Observable<DeviceResp> doUnbindDevice(DeviceReq deviceReq);

        /**
         * Submits a DeviceSettingResp object, a response type reused here as input, and returns an
         * Observable of raw BaseResp.
         */
        Observable<BaseResp> doSubmitDeviceSetting(DeviceSettingResp settingReq);

        @Override
        void onDestroy();
    }


    interface View extends IView {


        void showDevices(BindDevice bindDevices);

        void showCreateDevice();

        void unbindSuccess(BindDevice sliptData);
    }
}
