/*
 * Extends SyncDataModel with three Observable device calls: bind, list and submit settings, each
 * taking its request object as given.
 */
package app.contract;

import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.model.SyncDataModel;
import com.miletro.protect.mvp.model.remote.req.DeviceReq;
import com.miletro.protect.mvp.model.remote.resp.BaseResp;
import com.miletro.protect.mvp.model.remote.resp.DeviceListResp;

import io.reactivex.Observable;

public interface DeviceDataModel extends SyncDataModel {
    Observable<BaseResp<String>> doBindDevice(DeviceReq params);

    Observable<DeviceListResp> doQueryDeviceList(DeviceReq params);

    /**
     * Returns a raw BaseResp with no type argument, so any payload comes back untyped.
     */
    Observable<BaseResp> doSubmitDeviceSetting(DeviceSettingResp params);
}
