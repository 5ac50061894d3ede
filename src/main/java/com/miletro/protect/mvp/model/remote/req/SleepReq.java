/*
 * Same shape as HeartRateReq but with Sleep entries. The device id and the list start null and are
 * set through setters, while the user id comes from the session.
 */
package com.miletro.protect.mvp.model.remote.req;

import com.miletro.protect.mvp.model.entity.Sleep;

import java.util.List;

public class SleepReq extends BaseReq {
    private String deviceId;
    private List<Sleep> dataList;

    public List<Sleep> getDataList() {
        return dataList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDataList(List<Sleep> dataList) {
        this.dataList = dataList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
