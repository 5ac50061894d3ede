/*
 * Request carrying a device id, a type string, an integer data type and rows of values from the
 * device, plus the inherited user id.
 */
package com.miletro.protect.mvp.model.remote.req;

import java.util.List;

public class BleDataReq extends BaseReq {
    private String deviceId;
    private String type;
    private Integer dataType;
    /**
     * Each inner list is one row of mixed values; the shape of a row is not checked here.
     */
    private List<List<Object>> dataList;

    /**
     * The argument order (type, dataType, deviceId, dataList) differs from the field order.
     * super() fills the user id from the session.
     */
    public BleDataReq(String type, Integer dataType, String deviceId, List<List<Object>> dataList) {
        super();
        this.type = type;
        this.dataType = dataType;
        this.deviceId = deviceId;
        this.dataList = dataList;
    }

    public List<List<Object>> getDataList() {
        return dataList;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getType() {
        return type;
    }

    public void setDataList(List<List<Object>> dataList) {
        this.dataList = dataList;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
