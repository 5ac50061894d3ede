/*
 * Request pairing a device id with a list of HeartRate entries. Only the implicit constructor
 * exists, so both fields start null and the user id comes from the session.
 */
package com.miletro.protect.mvp.model.remote.req;

import com.miletro.protect.mvp.model.entity.HeartRate;

import java.util.List;

public class HeartRateReq extends BaseReq {
    private String deviceId;
    private List<HeartRate> dataList;

    public List<HeartRate> getDataList() {
        return dataList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDataList(List<HeartRate> dataList) {
        this.dataList = dataList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
