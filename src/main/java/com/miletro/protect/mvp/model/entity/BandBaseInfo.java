/*
 * Holds a device reply made of a status code, a data type and a nested payload with the device
 * version text and battery value. The outer object only wraps the nested model, and callers reach
 * that model through getData().
 */
package com.miletro.protect.mvp.model.entity;

public class BandBaseInfo {

    private int code;
    private int dataType;
    private BandBaseInfoModel data;

    public int getCode() {
        return code;
    }

    public BandBaseInfoModel getData() {
        return data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(BandBaseInfoModel data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Static nested, so it can be built without an outer instance. An unset battery value reads as
     * 0 and an unset version reads as null.
     */
    public static class BandBaseInfoModel {

        private String deviceVersion;
        private int deviceBatteryValue;

        public int getDeviceBatteryValue() {
            return deviceBatteryValue;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceBatteryValue(int deviceBatteryValue) {
            this.deviceBatteryValue = deviceBatteryValue;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }
    }
}
